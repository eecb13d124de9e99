/*
 * Shows screenshots in a four-column grid grouped under month rows, lets the user select images
 * and cleans the selection after a confirm dialog. The presenter bound through PresenterBinding
 * loads data once permissions are granted and reports back through showGroups, showLoading,
 * onSelectionChanged and onImagesDeleted. Each of these posts its view work with runOnUiThread
 * instead of touching views directly. ImageAdapter renders a size header, group rows with a select
 * toggle, and image cells, reading selection state from the presenter on every bind.
 */
package ora.lib.calvovia.ui.activity;

import app.ui.actions.ClickDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import cleanbase.BaseCleanActivity;
import cleanbase.ProgressRunnable;

import app.click.ConfirmClickListener;
import app.click.ViewClickListener;

import collection.CollectionUtils;

import com.applovin.exoplayer2.a.i0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.ScreenshotMainPresenterContract;
import contract.MainView;

import dialog.preview.ConfirmCleanDialog;

import app.ads.CallbackDispatcher;

import format.FileSizeFormatter;

import groupadapter.BaseGroupedAdapter;

import app.ui.callbacks.ViewClickHandler;

import imageclick.ImageClickListener;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import iab.IabStateNames;

import listeners.ActivityClickListener;

import mvp.PresenterBinding;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;

import adapters.max.ActionDispatcher;

import app.perf.dispatch.DispatchRunnable;

import screenshotmodel.ScreenshotGroup;

import calvovia.ScreenshotCheckClickListener;
import calvovia.ScreenshotListUpdater;

@PresenterBinding(ScreenshotMainPresenter.class)
public class ScreenshotMainActivity extends BaseCleanActivity<ScreenshotMainPresenterContract>
        implements MainView,
        ConfirmCleanDialog.OnCleanConfirmListener, ActivityCallback {

    public static final int DEFAULT_FLAG = 0;
    public View loadingView;
    public View emptyView;
    public CheckBox selectAllCheckBox;
    public View buttonBar;
    public Button cleanButton;

    /**
     * Starts with an empty list and is attached to the grid in onCreate. Its content arrives later
     * through showGroups.
     */
    public final ImageAdapter adapter = new ImageAdapter(new ArrayList());

    /**
     * Runs when the clean dialog is confirmed: it takes the presenter's current selection and
     * passes that list to collectImageIds.
     */
    @Override
    public final void onConfirmClean() {
        final ScreenshotMainPresenterContract presenter = this.getPresenter();
        final List<ScreenshotImage> imageList = presenter.getSelectedImages();
        presenter.collectImageIds(imageList);
    }

    /**
     * The header size sums getSize over every image the presenter holds, not only the groups
     * passed in; images of 100, 200 and 300 bytes give 600. The sum is computed on the calling
     * thread, and the total and groups are then applied on the UI thread by ScreenshotListUpdater.
     */
    @Override
    public final void showGroups(List<ScreenshotGroup> groups) {
        AtomicLong totalSize = new AtomicLong(0L);
        for (ScreenshotImage image : this.getPresenter().getImages()) {
            totalSize.addAndGet(image.getSize());
        }
        this.runOnUiThread(new ScreenshotListUpdater(this, groups, totalSize));
    }

    /**
     * The progress value is forwarded, with the flag 1, to a ProgressRunnable posted to the UI
     * thread.
     */
    @Override
    public final void onImagesDeleted(int progress) {
        this.runOnUiThread(new ProgressRunnable(this, progress, 1));
    }

    @Override
    public final android.content.Context getContext() {
        return this;
    }

    @Override
    public final String getSceneTag() {
        return null;
    }

    @Override
    public final void onBeforeStart() {
    }

    @Override
    public final void showLoading() {
        runOnUiThread(new DispatchRunnable(this, 15));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_screenshot_clean;
    }

    /**
     * Selection changes are applied on the UI thread by a runnable given this activity and the
     * code 19.
     */
    @Override
    public final void onSelectionChanged() {
        this.runOnUiThread(new i0_2(this, 19));
    }

    /**
     * Granting permissions is what starts the first data load shown here.
     */
    @Override
    public final void onPermissionsGranted() {
        ScreenshotMainPresenterContract presenter = this.getPresenter();
        presenter.loadData();
    }

    @Override
    public final void onPermissionsDenied() {
    }

    /**
     * Before the normal finish, a call is made with this activity and the string
     * I_TR_ScreenshotCleaner.
     */
    @Override
    public final void finish() {
        com.adtiny.core.d_2.b().h(this, "I_TR_ScreenshotCleaner", null);
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 17 is consumed here whatever its result, and only result 257 reloads. Every
        // other request code goes to the superclass.
        switch (requestCode) {
            case 17:
                // Reload the screenshots when the launched screen reports result 257.
                if (resultCode == 257) {
                    ScreenshotMainPresenterContract presenter = this.getPresenter();
                    presenter.loadData();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshots_main);
        // Builds a single title-bar action with the recycle-bin icon and text, whose click is
        // routed through a CallbackDispatcher with the code 21.
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();
        TitleBar.IconRes titleIcon = new TitleBar.IconRes(R.drawable.ic_vector_recycle_bin);
        TitleBar.TextRes titleText = new TitleBar.TextRes(R.string.recycle_bin);
        TitleBar.ButtonItem action = new TitleBar.ButtonItem(titleIcon, titleText, new CallbackDispatcher(this, 21));
        titleItems.add(action);

        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_screenshot_clean);
        // The items list and the back handler are set before configure.apply(), which runs last.
        titleBar.items = titleItems;
        configure.setBackClickListener(new ClickDispatcher(this, 18));
        configure.apply();

        // These views are kept in fields so later callbacks, such as ScreenshotListUpdater, can
        // reach them.
        this.loadingView = this.findViewById(R.id.cpb_loading);
        this.emptyView = this.findViewById(R.id.v_empty_view);
        this.selectAllCheckBox = this.findViewById(R.id.cb_select_all);
        this.buttonBar = this.findViewById(R.id.v_button_bar);
        this.cleanButton = this.findViewById(R.id.btn_clean);

        // Each click listener receives this activity plus a numeric code that selects its action.
        cleanButton.setOnClickListener(new ViewClickListener(this, 23));
        selectAllCheckBox.setOnClickListener(new ViewClickHandler(this, 19));
        this.findViewById(R.id.tv_clean_other_junk).setOnClickListener(new ActivityClickListener(this, 25));

        ThinkRecyclerView recyclerView = this.findViewById(R.id.rv_screenshots);
        // With no item animator, rebinds after selection changes redraw at once. A fixed size
        // tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Four columns. The span lookup installed in ImageAdapter.onAttachedToRecyclerView makes
        // every row other than a single cell span all four.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);

        // Permissions are requested only on first creation. After recreation with saved state this
        // step is skipped.
        if (savedInstanceState == null) {
            this.requestPermissionsIfNeeded();
        }
    }

    /**
     * Grouped adapter whose group objects are ScreenshotGroup instances and whose header payload
     * is a Long total size. getChildCount tells the base class how many image cells follow each
     * group row.
     */
    public final class ImageAdapter extends BaseGroupedAdapter {

        public ImageAdapter(ArrayList list) {
            super(list);
        }

        @Override
        public final int getChildCount(Object object) {
            ScreenshotGroup group = (ScreenshotGroup) object;
            return group.images.size();
        }

        @Override
        public final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int i, int j) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            ScreenshotGroup group = (ScreenshotGroup) this.getGroup(i);
            ScreenshotImage image = group.images.get(j);
            com.bumptech.glide.RequestBuilder request = ImageLoader.with(this.getActivity()).load(image.getData());
            ImageView thumbnail = imageHolder.thumbnail;
            request.into(thumbnail);
            ScreenshotMainPresenterContract presenter = this.getActivity().getPresenter();
            boolean imageSelected = presenter.isSelected(image);
            ImageCheckBox checkbox = imageHolder.checkBox;
            checkbox.setChecked(imageSelected);
            // The checkbox and the thumbnail each get a listener built from the holder and the
            // bound image, with the codes 2 and 3.
            checkbox.setOnClickListener(new ConfirmClickListener(2, imageHolder, image));
            imageHolder.thumbnail.setOnClickListener(new ImageClickListener(3, imageHolder, image));
        }

        @Override
        public final void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int i) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            ScreenshotGroup group = (ScreenshotGroup) this.getGroup(i);

            String title = group.title;
            groupHolder.titleText.setText(title);
            ActionDispatcher predicate = new ActionDispatcher(groupHolder, 16);
            boolean selected = CollectionUtils.anyMatch(group.images, predicate);
            int btnTextRes = selected ? R.string.select_all : R.string.deselect_all;
            TextView selectText = groupHolder.selectText;
            selectText.setText(btnTextRes);
            selectText.setOnClickListener(new ScreenshotCheckClickListener(groupHolder, group, selected));
        }

        @Override
        public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, Object object) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            Long size = (Long) object;
            Pair sizePair = FileSizeFormatter.formatSize(size);
            CharSequence sizeText = (CharSequence) sizePair.first;
            headerHolder.sizeText.setText(sizeText);
            CharSequence unitText = (CharSequence) sizePair.second;
            headerHolder.unitText.setText(unitText);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
            return new ImageViewHolder(parent);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
            return new GroupViewHolder(parent);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(parent);
        }

        @Override
        public final void onAttachedToRecyclerView(@NonNull RecyclerView view) {
            super.onAttachedToRecyclerView(view);
            // The lookup is installed only when the attached manager is a GridLayoutManager, and
            // it reads that manager's span count on each call. With four spans, a full-width row
            // gets 4 and a single cell gets 1.
            final RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // Types 3 and 4 take a single cell; every other row spans the full width.
                        int type = ImageAdapter.this.getPositionType(position);
                        return type != 3 && type != 4 ? ((GridLayoutManager) manager).getSpanCount() : 1;
                    }
                });
            }
        }

        /**
         * Gives the adapter access to its enclosing activity and, through it, to the presenter.
         */
        private ScreenshotMainActivity getActivity() {
            return ScreenshotMainActivity.this;
        }

        public final class GroupViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleText;
            public final TextView selectText;

            public GroupViewHolder(@NonNull ViewGroup parent) {
                // Group row: a title, plus a text button that selects or deselects the whole
                // group.
                super(IabStateNames.inflate(parent, R.layout.list_item_screenshot_group, parent, false));
                this.titleText = itemView.findViewById(R.id.tv_title);
                this.selectText = itemView.findViewById(R.id.tv_btn_select);
            }

        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public final TextView sizeText;
            public final TextView unitText;

            public HeaderViewHolder(@NonNull  ViewGroup parent) {
                // Header row that shows the formatted total size split into number and unit.
                super(IabStateNames.inflate(parent, R.layout.view_screenshot_items_header, parent, false));
                this.sizeText = itemView.findViewById(R.id.tv_size);
                this.unitText = itemView.findViewById(R.id.tv_size_unit);
            }

        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {

            public static final int TYPE_IMAGE = 0;
            public final ImageView thumbnail;
            public final ImageCheckBox checkBox;

            public ImageViewHolder(@NonNull ViewGroup parent) {
                // One grid cell: the screenshot thumbnail with its selection checkbox.
                super(IabStateNames.inflate(parent, R.layout.grid_item_screenshot_image, parent, false));
                this.thumbnail = itemView.findViewById(R.id.iv_screenshot);
                this.checkBox = itemView.findViewById(R.id.cb_select);
            }

        }

    }
}
