package app.ui.sticky;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import groupholder.ChildViewHolder;
import groupholder.GroupViewHolder;
import groupmodel.HeaderItem;

/**
 * Groups laid out flat, each a header row followed by its items while it is expanded. A tap on a
 * header opens or closes its group; StickyHeaderHelper can pin the header of the group on top.
 */
public abstract class StickyHeaderAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder, T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GROUP = 2;

    /** The groups and their open state, with flat-position lookups. */
    public static final class ExpandableList<T> {
        public final List<HeaderItem<T>> groups = new ArrayList<>();
        public final List<Boolean> expanded = new ArrayList<>();

        public int getItemCount() {
            int count = 0;
            for (int i = 0; i < groups.size(); i++) {
                count += 1 + (expanded.get(i) ? groups.get(i).items.size() : 0);
            }
            return count;
        }

        /** {group index, child index or -1 for the header} of a flat position. */
        public int[] locate(int position) {
            int pos = position;
            for (int i = 0; i < groups.size(); i++) {
                if (pos == 0) {
                    return new int[]{i, -1};
                }
                pos--;
                int childCount = expanded.get(i) ? groups.get(i).items.size() : 0;
                if (pos < childCount) {
                    return new int[]{i, pos};
                }
                pos -= childCount;
            }
            throw new IndexOutOfBoundsException("position " + position);
        }

        /** Flat position of the group's header row, or -1. */
        public int getFlatPosition(HeaderItem<T> group) {
            int position = 0;
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) == group) {
                    return position;
                }
                position += 1 + (expanded.get(i) ? groups.get(i).items.size() : 0);
            }
            return -1;
        }
    }

    public final ExpandableList<T> expandableList = new ExpandableList<>();

    public StickyHeaderAdapter(List<? extends HeaderItem<T>> groups) {
        setData(groups, false);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, HeaderItem<T> group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, HeaderItem<T> group, int childIndex);

    /** Replaces the groups; every group starts collapsed when collapsed is true, else expanded. */
    public final void setData(List<? extends HeaderItem<T>> groups, boolean collapsed) {
        expandableList.groups.clear();
        expandableList.expanded.clear();
        if (groups != null) {
            for (HeaderItem<T> group : groups) {
                expandableList.groups.add(group);
                expandableList.expanded.add(!collapsed);
            }
        }
    }

    /** Rebinds the header rows, whose check boxes sum up their items' selection. */
    public final void refreshCheckedState() {
        for (HeaderItem<T> group : expandableList.groups) {
            notifyItemChanged(expandableList.getFlatPosition(group));
        }
    }

    /** The group the row at this flat position belongs to. */
    public final HeaderItem<T> getGroupAt(int flatPosition) {
        return expandableList.groups.get(expandableList.locate(flatPosition)[0]);
    }

    /** Whether the group whose header sits at this flat position is expanded. */
    public final boolean isGroupExpanded(int flatPosition) {
        int[] location = expandableList.locate(flatPosition);
        return location[1] < 0 && expandableList.expanded.get(location[0]);
    }

    /** Opens or closes the group; returns true when it is now expanded. */
    public final boolean toggleGroup(HeaderItem<T> group) {
        int index = expandableList.groups.indexOf(group);
        int position = expandableList.getFlatPosition(group);
        int childCount = group.items.size();
        boolean open = !expandableList.expanded.get(index);
        expandableList.expanded.set(index, open);
        if (open) {
            notifyItemRangeInserted(position + 1, childCount);
        } else {
            notifyItemRangeRemoved(position + 1, childCount);
        }
        notifyItemChanged(position);
        return open;
    }

    public final GVH createGroupViewHolder(ViewGroup parent) {
        return onCreateGroupViewHolder(parent);
    }

    public final void bindGroupViewHolder(GVH holder, int flatPosition, HeaderItem<T> group) {
        onBindGroupViewHolder(holder, flatPosition, group);
    }

    @Override
    public final int getItemCount() {
        return expandableList.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return expandableList.locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = expandableList.locate(position);
        HeaderItem<T> group = expandableList.groups.get(location[0]);
        if (location[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, location[1]);
            return;
        }
        GVH groupHolder = (GVH) holder;
        groupHolder.itemView.setOnClickListener(v -> {
            int adapterPosition = groupHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (toggleGroup(getGroupAt(adapterPosition))) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        });
        onBindGroupViewHolder(groupHolder, position, group);
    }
}
