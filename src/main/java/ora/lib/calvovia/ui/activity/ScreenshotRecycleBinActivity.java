/*
 * Shows recycled screenshots as a grid of thumbnails under collapsible group headers, with delete
 * and restore buttons whose enabled state updateButtonsEnabled derives from the presenter's items.
 * The activity is the presenter's view. onCreate wires the title bar, buttons and adapter, then
 * asks the presenter to load groups on its executor, and the presenter's callbacks are moved onto
 * the UI thread through runOnUiThread. Selection lives in the presenter, and the adapter reads it
 * each time it binds a thumbnail. Once anything is restored, dataChanged is raised, so leaving by
 * finish or back reports RESULT_CODE_DATA_CHANGED instead of RESULT_CANCELED.
 */
package ora.lib.calvovia.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.j_2;
import androidx.browser.trusted.h_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import mvp.PresenterBinding;

import checks.GroupCheckClickListener;

import clean.master.battery.antivirus.ora.R;

import app.click.ActionClickListener;

import collection.CollectionUtils;

import com.bumptech.glide.RequestBuilder;
import com.facebook.internal.h0_2;
import com.facebook.login.d_2;
import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.ScreenshotRecycleBinPresenterContract;
import contract.RecycleBinView;

import app.ui.callbacks.DialogClickHandler;

import adapters.max.ActionDispatcher;

import groupmodel.HeaderItem;

import groupholder.ChildViewHolder;
import groupholder.GroupViewHolder;

import imageloader.ImageLoader;
import com.bumptech.glide.RequestManager;

import iab.IabStateNames;

import java.io.File;
import java.util.List;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;

import calvovia.RecycleBinItemClickListener;

import recyclemodel.RecycledGroup;
import recyclemodel.RecycledItem;

import app.ads.CallbackAdapter;

import app.ui.sticky.ClickDispatcher;
import app.ui.sticky.StickyHeaderAdapter;

import storage.StorageUtils;

/**
 * The bound presenter must implement ScreenshotRecycleBinPresenterContract, because every getPresenter() call in
 * this class uses it as one.
 */
@PresenterBinding(ScreenshotRecycleBinPresenter.class)
public class ScreenshotRecycleBinActivity extends BaseActivity<ScreenshotRecycleBinPresenterContract> implements RecycleBinView {

    /**
     * One adapter per activity, created at construction and attached to the grid in onCreate after
     * the grid layout manager is set.
     */
    public final RecycledScreenshotAdapter adapter = new RecycledScreenshotAdapter();

    /**
     * Content area and empty placeholder, looked up in onCreate and null before it runs.
     */
    public View mainView;
    public View emptyView;
    /**
     * updateButtonsEnabled always gives the delete and restore buttons the same enabled state.
     */
    public View deleteButton;
    public View restoreButton;

    /**
     * Raised by onScreenshotsRestored and never lowered, so one restore is enough for finish and
     * onBackPressed to report a change.
     */
    public boolean dataChanged = false;

    // 调用startActivityForResult新建ScreenshotRecycleBinActivity,ScreenshotRecycleBinActivity结果码为此常量
    public static final int RESULT_CODE_DATA_CHANGED = 0x10 << 4 | 0x01;

    /**
     * Same value, 0, as the platform's Activity.RESULT_CANCELED.
     */
    public static final int RESULT_CANCELED = 0;

    /**
     * Confirmation step for permanent deletion, with this fragment's host typed as the activity.
     */
    public static class DeleteConfirmDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScreenshotRecycleBinActivity> {

        public static final int DIALOG_ID = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());

            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The string resource is parsed as HTML, so markup in it renders as styled text rather
            // than literal tags.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(R.string.cancel, null);
            // The positive button hands the click to DialogClickHandler along with this fragment.
            builder.setPositiveButton(R.string.delete, new DialogClickHandler(this, 6));
            return builder.create();
        }
    }

    /**
     * Grouped adapter: each RecycledGroup is bound as a header row and each of its RecycledItems
     * as a thumbnail cell.
     */
    public final class RecycledScreenshotAdapter extends StickyHeaderAdapter {

        public RecycledScreenshotAdapter() {
            super(null);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // Span sizes only apply to a grid. onCreate sets the GridLayoutManager before
            // setAdapter, so this check sees it when the adapter attaches. In the reverse order
            // the lookup would not be installed, and every position would keep the default span
            // size of 1.
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) lm;
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // View type 2 fills the whole row, which is 4 cells with the span count
                        // set in onCreate. Any other type takes 1 cell, so four of those sit side
                        // by side.
                        return getItemViewType(position) == 2 ? glm.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
            return new GroupViewHolder(parent);
        }

        @Override
        public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return new ChildViewHolder(parent);
        }

        @Override
        public void onBindGroupViewHolder(groupholder.GroupViewHolder holder, int flatPosition, HeaderItem group) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            // The row at flat position 0 has no gap above it, and every later header shows one to
            // separate it from the group before.
            boolean shouldShowGap = flatPosition != 0;
            groupViewHolder.gapView.setVisibility(shouldShowGap ? View.VISIBLE : View.GONE);

            boolean expand = isGroupExpanded(flatPosition);
            // The bound angles, 180 expanded and 360 collapsed, are the end points of
            // GroupViewHolder.expand and collapse, so a rebound header shows the same arrow as one
            // that just animated.
            groupViewHolder.arrowImage.setRotation(expand ? 180f : 360f);

            RecycledGroup recycledGroup = (RecycledGroup) group;
            int leftDays = recycledGroup.leftDays;

            //用红色标识即将删除的item
            int titleTextColor = leftDays > 3 ? R.color.text_title : R.color.th_text_red;
            Context context = groupViewHolder.leftDaysText.getContext();
            // With leftDays 4 the normal title color is used, and with 3 or fewer the text turns
            // red.
            groupViewHolder.leftDaysText.setTextColor(ContextCompat.getColor(context, titleTextColor));
            groupViewHolder.leftDaysText.setText(group.title);

            List<RecycledItem> items = group.items;

            // tempS holds the items of this group that pass the CallbackAdapter filter for this
            // holder.
            List<RecycledItem> tempS = CollectionUtils.filter(items, new CallbackAdapter(groupViewHolder, 24));

            // If all items pass, the state is 1, if none pass it is 2, and a mix gives 3. An empty
            // group has sizes 0 and 0 and so gets state 1.
            if (tempS.size() == items.size()) {
                groupViewHolder.groupCheckBox.setCheckState(1);
            } else {
                groupViewHolder.groupCheckBox.setCheckState(tempS.isEmpty() ? 2 : 3);
            }
            // Holders are reused for different groups, so the listener is replaced on every bind
            // to point at the group now shown.
            groupViewHolder.groupCheckBox.setOnClickListener(new GroupCheckClickListener(1, groupViewHolder, group));

        }

        @Override
        public void onBindChildViewHolder(groupholder.ChildViewHolder holder, int flatPosition, HeaderItem group, int childIndex) {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;

            // childIndex is the position inside this group's items, not the flat adapter position.
            final RecycledItem recycledItem = (RecycledItem) group.items.get(childIndex);

            RequestManager imageRequestManager = ImageLoader.with(childViewHolder.itemView.getContext());
            // The thumbnail is loaded from the file named by fileName inside the recycle-bin
            // directory.
            RequestBuilder<?> thumbnailRequest = imageRequestManager.load(new File(StorageUtils.getRecycleBinDir(childViewHolder.itemView.getContext()), recycledItem.fileName));

            thumbnailRequest.into(childViewHolder.thumbnailImage);

            // The checked state is not kept in the holder but read from the presenter on each
            // bind. The presenter's setSelected calls notifyDataSetChanged, so the boxes are
            // rebound after each selection change.
            boolean isSelected = getPresenter().isSelected(recycledItem);
            childViewHolder.childCheckBox.setChecked(isSelected);
            childViewHolder.childCheckBox.setOnClickListener(new RecycleBinItemClickListener(childViewHolder, recycledItem));

            // Taps on the thumbnail and on the checkbox go to separate listeners, both tied to
            // this item.
            childViewHolder.thumbnailImage.setOnClickListener(new ActionClickListener(2, childViewHolder, recycledItem));

        }

        public final class ChildViewHolder extends groupholder.ChildViewHolder {

            public static final int VIEW_TYPE_CHILD = 0;

            /**
             * These views are looked up once in the constructor and reused for every bind.
             */
            public final ImageView thumbnailImage;
            public final ImageCheckBox childCheckBox;

            public ChildViewHolder(ViewGroup parent) {
                super(IabStateNames.inflate(parent, R.layout.grid_item_recycled_screenshot_child, parent, false));
                this.thumbnailImage = (ImageView) this.itemView.findViewById(R.id.iv_recycled_screenshot);
                this.childCheckBox = this.itemView.findViewById(R.id.cb_select);
            }
        }

        public final class GroupViewHolder extends groupholder.GroupViewHolder {

            public final TextView leftDaysText;
            public final PartialCheckBox groupCheckBox;
            public final ImageView arrowImage;
            public final View gapView;

            public GroupViewHolder(ViewGroup parent) {
                super(IabStateNames.inflate(parent, R.layout.list_item_recycled_screenshot_group, parent, false));
                this.leftDaysText = this.itemView.findViewById(R.id.tv_left_days);
                this.groupCheckBox = this.itemView.findViewById(R.id.pcb_select);
                this.arrowImage = this.itemView.findViewById(R.id.iv_arrow);
                this.gapView = this.itemView.findViewById(R.id.v_gap);
            }

            @Override
            public void expand() {
                // animate().rotation turns from the current angle, so expand goes from 360 back to
                // 180, and collapse goes from 180 on to 360.
                this.arrowImage.animate().rotation(180.0f);
            }

            @Override
            public void collapse() {
                this.arrowImage.animate().rotation(360.0f);
            }
        }
    }

    @Override
    public final android.content.Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }

    @Override
    public void notifyDataSetChanged() {
        // The presenter calls this from setSelected on whatever thread that runs on. runOnUiThread
        // runs the work at once when already on the UI thread, and posts it otherwise.
        runOnUiThread(new j_2(this, 25));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screenshot_recycle_bin);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure t = titleBar.getConfigure();
        t.setTitle(R.string.title_recycle_bin);
        t.setBackClickListener(new ClickDispatcher(this, 28));
        t.apply();

        mainView = findViewById(R.id.v_main);
        emptyView = findViewById(R.id.v_empty_view);

        restoreButton = findViewById(R.id.btn_restore);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new d_2(this, 24));

        restoreButton.setOnClickListener(new h0_2(this, 22));

        ThinkRecyclerView thinkRecyclerView = findViewById(R.id.rv_recycled_screenshots);
        thinkRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // With no item animator, data-set refreshes redraw the cells in place without change
        // animations.
        thinkRecyclerView.setItemAnimator(null);
        thinkRecyclerView.setAdapter(adapter);

        // The presenter submits loading to the model's executor, so onCreate returns before any
        // groups exist.
        getPresenter().loadGroups();
    }

    @Override
    public void showRecycledGroups(final List<RecycledGroup> recycledGroups) {
        // Posting to the UI thread lets this be called from the presenter's executor, while the
        // adapter is only touched on the UI thread.
        runOnUiThread(new h_2(24, this, recycledGroups));
    }

    @Override
    public void onScreenshotsRestored() {
        // The flag is set before posting, so a finish that happens before the posted update runs
        // still reports the change.
        this.dataChanged = true;
        runOnUiThread(new androidx.core.widget.a_2(this, 14));
    }

    @Override
    public void onDeleteFinished() {
        // Unlike onScreenshotsRestored, this does not raise dataChanged.
        runOnUiThread(new androidx.activity.a_2(this, 20));
    }

    @Override
    public void finish() {
        // When dataChanged is true the result is 257 (0x10 << 4 is 256, and or-ing 1 gives 257).
        // Otherwise it is 0.
        setResult(this.dataChanged ? RESULT_CODE_DATA_CHANGED : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as finish, before the default back handling runs.
        setResult(this.dataChanged ? RESULT_CODE_DATA_CHANGED : RESULT_CANCELED);
        super.onBackPressed();
    }

    public final void updateButtonsEnabled() {
        List<RecycledItem> recycledItems = getPresenter().getItems();
        // Both buttons are enabled only if at least one item passes the ActionDispatcher check, so
        // an empty item list disables both.
        boolean hasChecked = CollectionUtils.anyMatch(recycledItems, new ActionDispatcher(this, 17));
        this.deleteButton.setEnabled(hasChecked);
        this.restoreButton.setEnabled(hasChecked);
    }
}
