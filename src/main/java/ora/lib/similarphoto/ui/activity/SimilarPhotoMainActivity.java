/*
 * Runs the similar-photo screen. A scan shows a preparing animation and a percentage, then lists
 * the photo groups it finds in a three-column grid where the user checks photos to clean. The view
 * methods below all work on one SimilarPhotoAdapter: they replace its groups list in place, set
 * itemCount to one row per group plus that group's child count, and call refreshItems only while
 * the adapter's scanning flag is false. startScanAnimation sets that flag and the scan start time,
 * and showScanResult or onScanEmpty end the preparing state. Cleaning shows a progress dialog
 * under the tag clean_photos_progress_dialog, which updateCleanProgress updates and
 * onCleanFinished dismisses.
 */
package ora.lib.similarphoto.ui.activity;

import app.ads.MultiTaskCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.listener.ViewClickListener;

import adapter.SimilarPhotoAdapter;

import animation.ScanAnimationRunnable;

import base.BaseScanActivity;



import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import state.AppState;

import contract.SimilarPhotosPresenter;
import contract.SimilarPhotosView;

import app.ralvilin.DialogActionListener;

import format.FileSizeFormatter;

import handler.GridSpanSizeLookup;
import handler.KeepBestCheckedListener;
import handler.TitleBackClickListener;

import java.util.ArrayList;
import java.util.List;

import photomodel.PhotoGroup;

import mvp.PresenterBinding;

import ora.lib.common.ui.view.ScanAnimationView;
import ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;


/**
 * @description 图片去重首页
 */

@PresenterBinding(SimilarPhotoMainPresenter.class)
public class SimilarPhotoMainActivity extends BaseScanActivity<SimilarPhotosPresenter> implements SimilarPhotosView, ActivityCallback {

    public static final int DEFAULT_VALUE = 0;

    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView statusText;
    public ViewGroup keepBestLayout;
    public View preparingView;
    public SimilarPhotoAdapter adapter;
    public View emptyView;
    public View buttonBarView;
    public Button cleanButton;
    public ProgressBar loadingProgressBar;
    public ScanAnimationView scanAnimationView;
    public TextView preparingDescText;
    public SwitchCompat keepBestSwitch;

    /**
     * Set from SystemClock.elapsedRealtime() in startScanAnimation and read only by the
     * developer-mode timing toast in showScanResult.
     */
    public long startTime;
    /**
     * Gets the number of checked photos and their total bytes on every check change. With zero
     * photos the clean button is disabled and shows the bare label. Otherwise it is enabled and
     * shows the label, a space and the formatted size. Unchecking any photo turns the keep-best
     * switch off.
     */
    public final SimilarPhotoAdapter.ItemListener adapterListener = new SimilarPhotoAdapter.ItemListener() {
        @Override
        public void onCheckedChanged(int units, long size, boolean isChecked) {
            String buttonsText;
            if (units == 0) {
                cleanButton.setEnabled(false);
                buttonsText = getString(R.string.clean);
            } else {
                cleanButton.setEnabled(true);
                buttonsText = getString(R.string.clean) + " " + FileSizeFormatter.format(0, size);
            }
            cleanButton.setText(buttonsText);

            if (!isChecked) {
                keepBestSwitch.setChecked(false);
            }
        }
    };

    /**
     * Posted with an 8000 ms delay by startScanAnimation and removed again in onScanEmpty and
     * showScanResult, so a scan that ends within 8 seconds never reveals the description.
     */
    public final Runnable showDescRunnable = new Runnable() {
        @Override
        public final void run() {
            preparingDescText.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The flag picks one of two title bar setups. True installs a recycle-bin button item and one
     * back listener. False sets only the title and a TitleBackClickListener. onCreate passes false
     * and onScanEmpty passes true.
     */
    public final void setupTitleBar(boolean isScanning) {
        ArrayList<TitleBar.ButtonItem> titleBarItemViews = new ArrayList<>();
        TitleBar.ButtonItem viewConfigure = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_recycle_bin), new TitleBar.TextRes(R.string.recycle_bin),
                new MultiTaskCallback(SimilarPhotoMainActivity.this, 25));
        titleBarItemViews.add(viewConfigure);

        TitleBar titleBar = findViewById(R.id.title_bar);
        if (isScanning) {
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle(R.string.title_similar_photos);
            titleBar.items = titleBarItemViews;

            configure.setBackClickListener(new h0_2(SimilarPhotoMainActivity.this, 25));
            configure.apply();
        } else {
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle(R.string.title_similar_photos);
            configure.setBackClickListener(new TitleBackClickListener(this, 1));
            configure.apply();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_main);

        setupTitleBar(false);
        sizeText = findViewById(R.id.tv_size);
        sizeUnitText = findViewById(R.id.tv_size_unit);
        statusText = findViewById(R.id.tv_status);
        // |top - ascent| is the blank band above the ascent for each font size, so the unit text
        // is shifted down by how much larger that band is for the size text. For example, gaps of
        // 12 px and 4 px move the unit text 8 px down, lining up the tops of the two texts.
        float distance = Math.abs(sizeText.getPaint().getFontMetrics().top - sizeText.getPaint().getFontMetrics().ascent)
                - Math.abs(sizeUnitText.getPaint().getFontMetrics().top - sizeUnitText.getPaint().getFontMetrics().ascent);
        sizeUnitText.setTranslationY(distance);
        keepBestLayout = findViewById(R.id.fl_keep_best);
        keepBestSwitch = findViewById(R.id.switch_keep_best);
        preparingView = findViewById(R.id.v_preparing);
        scanAnimationView = preparingView.findViewById(R.id.preparing_scan_view);
        preparingDescText = preparingView.findViewById(R.id.tv_preparing_desc);

        ThinkRecyclerView thinkRecyclerView = findViewById(R.id.rv_photos);
        thinkRecyclerView.setHasFixedSize(true);
        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // change animations.
        thinkRecyclerView.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The span lookup decides, per adapter position, how many of the three columns that row
        // takes.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        thinkRecyclerView.setLayoutManager(layoutManager);

        SimilarPhotoAdapter photoAdapter = new SimilarPhotoAdapter(this);
        adapter = photoAdapter;
        // The selection listener is attached before the adapter reaches the RecyclerView, so the
        // first check change already updates the clean button.
        photoAdapter.listener = adapterListener;
        thinkRecyclerView.setAdapter(photoAdapter);

        emptyView = findViewById(R.id.v_empty_view);
        View junkButton = emptyView.findViewById(R.id.tv_clean_other_junk);
        junkButton.setOnClickListener(new app.click.ViewClickListener(this, 26));

        loadingProgressBar = findViewById(R.id.cpb_loading);
        loadingProgressBar.setIndeterminate(true);

        buttonBarView = findViewById(R.id.v_button_bar);
        keepBestSwitch.setOnCheckedChangeListener(new KeepBestCheckedListener(this));
        cleanButton = buttonBarView.findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ViewClickListener(this, 27));

        // Only a fresh launch starts loading here; an activity recreated from saved state skips
        // this call.
        if (savedInstanceState == null) {
            loadData();
        }

        // Stores the time of each entry into this screen in the private "similar_photo"
        // preferences; apply() writes it asynchronously.
        long currentTime = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_entered_similar_photos_time", currentTime);
            editor.apply();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 27 redraws the list and rebuilds the adapter's items; every
        // other request code goes to the base class.
        if (requestCode == 27) {
            adapter.notifyDataSetChanged();
            adapter.refreshItems();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 确认删除对话框
     */
    public static class ConfirmCleanDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment<SimilarPhotoMainActivity> {

        public static final int DEFAULT_VALUE = 0;

        /**
         * Reads "count" and "size" from the fragment arguments, so they must be set before it is
         * shown. A missing key reads as 0. The positive button gets the same bundle, so confirming
         * works with the count and size shown in the dialog.
         */
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            int count = bundle.getInt("count");
            long size = bundle.getLong("size");
            View dialogView = View.inflate(getContext(), R.layout.dialog_confirm_clean_similar_photos, null);
            TextView selectedCountDescText = dialogView.findViewById(R.id.tv_selected_count_desc);
            TextView totalSizeDescText = dialogView.findViewById(R.id.tv_total_size_desc);

            selectedCountDescText.setText(getString(R.string.desc_selected_photos_count, count));
            totalSizeDescText.setText(getString(R.string.desc_total_size_of_photos, FileSizeFormatter.format(1, size)));
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_clean);
            builder.customView = dialogView;
            builder.setPositiveButton(R.string.clean, new DialogActionListener(1, this, bundle));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Ends the preparing state without showing results: it stops the animation, cancels the
     * pending description and switches the title bar to its recycle-bin setup.
     */
    @Override
    public final void onScanEmpty() {
        scanAnimationView.stopAnimation();

        preparingDescText.removeCallbacks(showDescRunnable);
        preparingView.setVisibility(View.GONE);
        setupTitleBar(true);
    }

    @Override
    public final void showScanProgress(int totalCount, int currentCount) {
        // Integer math gives whole percents, e.g. 37 of 120 gives 3700 / 120 = 30. totalCount must
        // be above zero, or the division throws.
        int progress = 100 * currentCount / totalCount;
        updateSummaryText(true, progress, 0);
    }

    @Override
    public final void onPhotoGroupsUpdated(List<PhotoGroup> photoGroups) {
        loadingProgressBar.setVisibility(View.GONE);
        List<PhotoGroup> groups = adapter.groups;
        groups.clear();
        if (photoGroups != null) {
            groups.addAll(photoGroups);
        }
        // Each group takes one header row plus one row per photo
        int itemCount = 0;
        for (PhotoGroup group : groups) {
            itemCount += adapter.getChildCount(group) + 1;
        }
        // For groups the adapter counts as 3 and 2 children, itemCount is (3 + 1) + (2 + 1) = 9.
        adapter.itemCount = itemCount;
        // During a scan only the count changes and the list is redrawn; the items are rebuilt only
        // once the adapter is not scanning.
        if (!adapter.scanning) {
            adapter.refreshItems();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * In scanning mode currentCount is shown as a percentage and size is ignored. Otherwise size
     * is split into a number and a unit for the two text views, and currentCount is ignored.
     */
    public final void updateSummaryText(boolean isScanning, int currentCount, long size) {
        if (isScanning) {
            sizeText.setText(String.valueOf(currentCount));
            sizeUnitText.setText("%");
            statusText.setText(R.string.scanning);
        } else {
            Pair<String, String> sizePair = FileSizeFormatter.formatSize(size);
            sizeText.setText(sizePair.first);
            sizeUnitText.setText(sizePair.second);
            statusText.setText(R.string.photos_totally);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void startScanAnimation() {
        preparingView.setVisibility(View.VISIBLE);
        scanAnimationView.post(new ScanAnimationRunnable(scanAnimationView));
        preparingDescText.postDelayed(showDescRunnable, 8000);
        buttonBarView.setVisibility(View.GONE);
        keepBestLayout.setVisibility(View.GONE);
        startTime = SystemClock.elapsedRealtime();
        adapter.scanning = true;
    }

    @Override
    @Nullable
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_similar_photos;
    }

    @Override
    public final void showScanResult(long totalSize, List<PhotoGroup> photoGroups) {
        scanAnimationView.stopAnimation();
        preparingDescText.removeCallbacks(showDescRunnable);
        preparingView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);

        if (photoGroups.isEmpty()) {
            updateSummaryText(false, 0, totalSize);
            adapter.scanning = false;
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            List<PhotoGroup> groups = adapter.groups;
            groups.clear();
            groups.addAll(photoGroups);
            int itemCount = 0;
            for (PhotoGroup group : groups) {
                itemCount += adapter.getChildCount(group) + 1;
            }
            adapter.itemCount = itemCount;
            // After startScanAnimation the flag is still true here, so items are not rebuilt at
            // this point; expandAll below runs once scanning is false.
            if (!adapter.scanning) {
                adapter.refreshItems();
            }
            adapter.scanning = false;

            updateSummaryText(false, 0, totalSize);
            adapter.expandAll();
            adapter.notifyDataSetChanged();

            buttonBarView.setVisibility(View.VISIBLE);
            keepBestLayout.setVisibility(View.VISIBLE);
            // Turning keep-best on is the default for every non-empty result.
            keepBestSwitch.setChecked(true);
        }
        if (AppState.isDeveloperMode(this)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Whole seconds are truncated, e.g. 12500 ms shows "12s".
            Toast.makeText(this, "Find Complete, " + (elapsedRealtime - startTime) / 1000 + "s", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onScanCancelled() {
    }

    @Override
    public final void onCleanCancelled() {
    }

    @Override
    public final void updateCleanProgress(int progressCount) {
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("clean_photos_progress_dialog");
        if (progressDialog != null) {
            progressDialog.params.progress = progressCount;
            progressDialog.refreshViews();
        }
    }

    @Override
    public final void onCleanFinished(ArrayList<PhotoGroup> photoGroups, int cleanedCount, long currentTotalSize) {
        dismissDialogFragment("clean_photos_progress_dialog");

        if (photoGroups.isEmpty()) {
            List<PhotoGroup> groups = adapter.groups;
            groups.clear();
            int itemCount = 0;
            for (PhotoGroup group : groups) {
                itemCount += adapter.getChildCount(group) + 1;
            }
            adapter.itemCount = itemCount;
            if (!adapter.scanning) {
                adapter.refreshItems();
            }
            adapter.scanning = false;
            updateSummaryText(false, 0, currentTotalSize);
            adapter.notifyDataSetChanged();

            emptyView.setVisibility(View.VISIBLE);
            buttonBarView.setVisibility(View.GONE);
            keepBestLayout.setVisibility(View.GONE);
        } else {
            List<PhotoGroup> groups = adapter.groups;
            groups.clear();
            groups.addAll(photoGroups);
            int itemCount = 0;
            for (PhotoGroup group : groups) {
                itemCount += adapter.getChildCount(group) + 1;
            }
            adapter.itemCount = itemCount;
            if (!adapter.scanning) {
                adapter.refreshItems();
            }
            adapter.scanning = false;
            updateSummaryText(false, 0, currentTotalSize);
            adapter.notifyDataSetChanged();
            buttonBarView.setVisibility(View.VISIBLE);
            keepBestLayout.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, getString(R.string.desc_clean_similar_photos_success, cleanedCount), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showCleanProgressDialog(int totalCount, String message) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.deleting);
        parameter.total = totalCount;
        if (parameter.total > 0) {
            parameter.indeterminate = false;
        }
        parameter.tag = message;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);

        progressDialogFragment.listener = null;

        // This tag is the one updateCleanProgress and onCleanFinished use to find this dialog.
        progressDialogFragment.show(getSupportFragmentManager(), "clean_photos_progress_dialog");
    }

    @Override
    public final void startScan() {
        // Delegates to the presenter bound through the PresenterBinding annotation.
        SimilarPhotosPresenter presenter = getPresenter();
        presenter.startScan();
    }

    @Override
    public final void finish() {
        com.adtiny.core.d_2.b().h(this, "I_TR_SimilarPhotos", null);
        super.finish();
    }
}
