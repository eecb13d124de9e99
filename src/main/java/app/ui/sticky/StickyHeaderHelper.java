/*
 * Keeps a pinned copy of the current group header over an expandable RecyclerView. attach must run
 * first: it creates the header view holder in the container, gives it a ClickDispatcher of type 0
 * that toggles the group, and registers a scroll listener and a data observer. On each scroll the
 * first visible position is mapped to its group; the header is rebound only when that group's flat
 * position differs from pinnedPosition, while its vertical offset is recomputed every time so the
 * next group header can push it up. Data events rebind the pinned header or reset pinnedPosition
 * so the next scroll rebinds it.
 */
package app.ui.sticky;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import groupholder.ChildViewHolder;
import groupholder.GroupViewHolder;

import groupmodel.HeaderItem;

public final class StickyHeaderHelper<GVH extends GroupViewHolder, CVH extends ChildViewHolder, T> {
    /**
     * Assigned by attach and null before it, so the click handler and the scroll listener depend
     * on attach having run.
     */
    public GVH header;
    public final RecyclerView recyclerView;
    public final ViewGroup container;
    public final StickyHeaderAdapter<GVH, CVH, T> adapter;
    /**
     * Flat position of the group bound into header; -1 means none, which forces a rebind on the
     * next scroll.
     */
    public int pinnedPosition = -1;

    public StickyHeaderHelper(@NonNull ViewGroup container,
                              @NonNull RecyclerView recyclerView,
                              @NonNull StickyHeaderAdapter<GVH, CVH, T> adapter) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public static <GVH extends GroupViewHolder, CVH extends ChildViewHolder, T> void updateHeader(
            @NonNull StickyHeaderHelper<GVH, CVH, T> helper,
            int groupPosition,
            @NonNull HeaderItem<T> headerItem) {
        // Binds first, then measures, so the measured height read by updateHeaderOffset reflects
        // the new content.
        helper.adapter.bindGroupViewHolder(helper.header, groupPosition, headerItem);

        View view = helper.container;

        // The container must already sit inside a ViewGroup parent; it is measured at the parent's
        // exact width and at most the parent's height.
        ViewGroup parent = (ViewGroup) view.getParent();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.getWidth(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.getHeight(),
                View.MeasureSpec.AT_MOST);

        view.measure(widthSpec, heightSpec);
    }

    public final int findFirstVisiblePosition() {
        RecyclerView layout = this.recyclerView;
        RecyclerView.LayoutManager manager = layout.getLayoutManager();
        // LinearLayoutManager answers directly; any other layout manager falls back to the adapter
        // position of the first child view, or -1 when there are no children.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        View child = layout.getChildAt(0);
        if (child != null) {
            return layout.getChildAdapterPosition(child);
        }
        return -1;
    }

    public static <GVH extends GroupViewHolder, CVH extends ChildViewHolder, T> void updateHeaderOffset(
            @NonNull StickyHeaderHelper<GVH, CVH, T> helper) {
        int firstVisibleGroupPosition = helper.findFirstVisiblePosition();
        View view = helper.container;
        if (firstVisibleGroupPosition == -1) {
            view.setTranslationY(0);
            return;
        }

        // Checks the row just after the first visible one; only a group header there pushes the
        // pinned header up, and any other row resets the offset to 0.
        int firstVisibleChildPosition = firstVisibleGroupPosition + 1;
        RecyclerView layout = helper.recyclerView;
        RecyclerView.ViewHolder vh = layout.findViewHolderForAdapterPosition(firstVisibleChildPosition);
        if (!(vh instanceof GroupViewHolder)) {
            view.setTranslationY(0);
            return;
        }

        View itemView = vh.itemView;
        // Example: next header top 40 and pinned height 60 give -20, shifting the pinned header up
        // 20 pixels; top 100 gives 40, which min caps at 0, so it stays in place.
        int translationHeight = itemView.getTop() - view.getMeasuredHeight();
        float finalTranslationY = Math.min(0, translationHeight);
        view.setTranslationY(finalTranslationY);
    }

    public final void attach() {
        StickyHeaderAdapter<GVH, CVH, T> adapter = this.adapter;
        ViewGroup container = this.container;
        GVH viewHolder = adapter.createGroupViewHolder(container);
        this.header = viewHolder;

        // The header view lives in the container rather than in the list, so it does not scroll
        // with the rows.
        container.addView(viewHolder.itemView);

        // toggle expansion
        this.header.itemView.setOnClickListener(new ClickDispatcher(this, 0));

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Invoked on RecyclerView container scroll
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                StickyHeaderHelper<GVH, CVH, T> helper = StickyHeaderHelper.this;
                int firstVisibleGroupPosition = helper.findFirstVisiblePosition();
                if (firstVisibleGroupPosition == -1) {
                    return;
                }

                StickyHeaderAdapter<GVH, CVH, T> adapter = helper.adapter;
                HeaderItem<T> headerItem = adapter.getGroupAt(firstVisibleGroupPosition);
                int groupPosition = adapter.expandableList.getFlatPosition(headerItem);
                // Rebinds only when the group changes, so scrolling inside one group just moves
                // the offset.
                if (helper.pinnedPosition != groupPosition) {
                    StickyHeaderHelper.updateHeader(helper, groupPosition, headerItem);
                    helper.pinnedPosition = groupPosition;
                }

                StickyHeaderHelper.updateHeaderOffset(helper);
                // Invalidated after every scroll so the new offset and binding are redrawn.
                helper.header.itemView.invalidate();
            }
        });

        // Make sure the sticky header reflects changes in backed data.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Invoked on data set change
            @Override
            public void onChanged() {
                // Posted so it runs after the RecyclerView has updated its state
                StickyHeaderHelper.this.recyclerView.postDelayed(new j_2(StickyHeaderHelper.this, 8), 1);
            }

            // Invoked on data range update
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                StickyHeaderHelper<GVH, CVH, T> helper = StickyHeaderHelper.this;
                // Example: pinned 5 with start 3 and count 4 covers 3 to 6 and rebinds; start 6
                // with any count is skipped.
                int pinnedPosition = helper.pinnedPosition;

                // Ignore event when the updated range does not contain the pinned position
                if (pinnedPosition < positionStart || pinnedPosition >= positionStart + itemCount) {
                    return;
                }

                StickyHeaderAdapter<GVH, CVH, T> adapter = helper.adapter;

                HeaderItem<T> headerItem = adapter.getGroupAt(pinnedPosition);
                StickyHeaderHelper.updateHeader(helper, adapter.expandableList.getFlatPosition(headerItem), headerItem);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                StickyHeaderHelper<GVH, CVH, T> helper = StickyHeaderHelper.this;
                // An insertion at or before the pinned row shifts it, so the stored position is
                // dropped and the next scroll rebinds; with pinned 5, an insert at 7 keeps it.
                if (positionStart <= helper.pinnedPosition) {
                    helper.pinnedPosition = -1;
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                StickyHeaderHelper<GVH, CVH, T> helper = StickyHeaderHelper.this;
                // A removal at or before the pinned row resets it the same way; removals after it
                // leave the stored position unchanged.
                if (positionStart <= helper.pinnedPosition) {
                    helper.pinnedPosition = -1;
                }
            }
        });

    }
}
