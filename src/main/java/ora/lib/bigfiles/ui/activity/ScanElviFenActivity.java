/*
 * Runs a big-file scan behind a preparing animation, lists the files the presenter returns, and
 * lets the user narrow them by type, size and age and delete a selection. startScan stamps the
 * start time and asks the presenter for results filtered by the selected size and time indexes.
 * showScanComplete then hands those results to the adapter, holding the animation for at least
 * four seconds on the first result. The adapter's allFiles, shownFiles and selectedFiles are
 * shared by the list, the delete-button total and showDeleteComplete, which prunes deleted files
 * from both lists.
 */
package ora.lib.bigfiles.ui.activity;

import app.ads.DispatchListener;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import actions.DeleteConfirmClickListener;
import animation.ScanAnimationRunnable;
import app.perf.dispatch.DispatchRunnable;
import app.ui.callbacks.ViewClickHandler;
import viewer.ViewFileClickListener;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import filter.FilterClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import ora.lib.bigfiles.model.FileInfo;
import ora.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;
import ora.lib.common.ui.view.ScanAnimationView;

import mvp.PresenterBinding;

import recycler.StatefulAdapter;

import listener.DialogActionClickListener;
import listener.PairSelectionConsumer;
import listener.PopupDismissListener;
import listener.ScanActionClickListener;

import format.FileSizeFormatter;

/**
 * Bound to ScanBigFilesPresenter, which is reached through getPresenter(). The overridden scan and
 * show methods are its callbacks into this view.
 */
@PresenterBinding(ScanBigFilesPresenter.class)
public class ScanElviFenActivity extends base.BaseScanActivity<contract.ElviFenPresenter> implements contract.ScanBigFilesView, ActivityCallback {
    public static final Logger LOG = new Logger("ScanElviFenActivity");

    public View preparingLayout;
    public View scanLayout;
    public ScanAnimationView scanAnimationView;
    public ThinkRecyclerView fileRecyclerView;
    public TextView typeText;
    public TextView sizeText;
    public TextView timeText;
    public Button deleteButton;
    public ui.ElviFenAdapter adapter;
    public Handler mainHandler;

    /**
     * Starts at 0, which matches neither constant, so the first setViewState call always applies.
     * Values other than 1 and 2 show the results layout with the list and delete button.
     */
    public int viewState;
    public static final int STATE_PRE_START = 1;
    public static final int STATE_SCAN_COMPLETE = 2;

    /**
     * Each pair is a filter id and the string resource that labels it. showFilterPopup resolves
     * the resource to text and matches the id against the selected value.
     */
    public final List<Pair<Integer, Integer>> TYPE_FILTERS = Arrays.asList(
            new Pair<>(0, R.string.text_all_types),
            new Pair<>(1, R.string.image),
            new Pair<>(2, R.string.video),
            new Pair<>(3, R.string.audio),
            new Pair<>(4, R.string.document),
            new Pair<>(5, R.string.archives),
            new Pair<>(6, R.string.apk),
            new Pair<>(7, R.string.text_other_types)
    );

    /**
     * The selected index here, together with the time index, is what applyFilters passes to the
     * presenter.
     */
    public final List<Pair<Integer, Integer>> SIZE_FILTERS = Arrays.asList(
            new Pair<>(0, R.string.text_larger_than_10MB),
            new Pair<>(1, R.string.text_larger_than_50MB),
            new Pair<>(2, R.string.text_larger_than_100MB),
            new Pair<>(3, R.string.text_larger_than_500MB),
            new Pair<>(4, R.string.text_larger_than_1GB)
    );

    public final List<Pair<Integer, Integer>> TIME_FILTERS = Arrays.asList(
            new Pair<>(0, R.string.text_all_time),
            new Pair<>(1, R.string.text_longer_than_1week),
            new Pair<>(2, R.string.text_longer_than_1month),
            new Pair<>(3, R.string.text_longer_than_3month),
            new Pair<>(4, R.string.text_longer_than_6month),
            new Pair<>(5, R.string.text_longer_than_1year)
    );

    /**
     * Index 0 selects the first entry of the matching list: larger than 10MB here, and all time
     * and all types for the two indexes below.
     */
    public int selectedSizeIndex = 0;

    public int selectedTimeIndex = 0;

    public int selectedTypeIndex = 0;

    /**
     * Stays true until the first showScanComplete. It keeps the animation delay and the preparing
     * screen from returning when results arrive again after a filter change.
     */
    public boolean scanning = true;

    /**
     * Holds the filter whose popup was last opened, or -1 for none. showFilterPopup opens nothing
     * when asked for the same source again, which stops repeated taps from stacking popups on one
     * filter.
     */
    public int lastFilterSource = -1;

    public final DispatchListener adapterListener = new DispatchListener(this, 16);

    /**
     * Passes the clicked file under "key_file_info". FileInfoDialog reads the same key, so the two
     * must match.
     */
    public final ui.ElviFenAdapter.Callback itemCallback = new ui.ElviFenAdapter.Callback() {
        @Override
        public void onFileClicked(FileInfo fileInfo) {
            FileInfoDialog dialog = new FileInfoDialog();
            Bundle args = new Bundle();
            args.putParcelable("key_file_info", fileInfo);
            dialog.setArguments(args);
            dialog.showSafely(ScanElviFenActivity.this, "FileInfoDialog");
        }
    };

    /** When the current scan started, for the scan animation's minimum time. */
    public long scanStartTime;

    @Override
    @Nullable
    public final String getInterstitialId() {
        return null;
    }

    /**
     * Stamps the monotonic clock before requesting results, so showScanComplete can measure how
     * long the animation has run even if the wall clock changes.
     */
    @Override
    public final void startScan() {
        scanStartTime = SystemClock.elapsedRealtime();
        applyFilters();
    }

    @Override
    public final void onScanSkipped() {
    }

    @Override
    public final void finish() {
        com.adtiny.core.d_2.b().h(this, "I_ElviFen", null);
        super.finish();
    }

    @Override
    public final void applyFilters() {
        getPresenter().applySizeAndTimeFilter(selectedSizeIndex, selectedTimeIndex);
    }

    /**
     * Builds a fresh popup whose items become the id and resolved label of each rule, then
     * highlights the row whose id equals selectedValue; with no match, selectedIndex keeps the
     * popup's default. A title of 0 or less leaves the title row hidden. The arrow turns 180
     * degrees over 300 ms, and the dismiss listener receives the arrow and filterSource.
     */
    public final void showFilterPopup(@StringRes int title, final int filterSource, List<Pair<Integer, Integer>> rules, int selectedValue, View arrowView, LinearLayout dropDownView, Consumer<Pair<Integer, String>> supplier) {
        if (lastFilterSource != filterSource) {
            lastFilterSource = filterSource;
            popup.FilterPopupWindow popupListWindow = new popup.FilterPopupWindow(this);
            List<Pair<Integer, String>> filters = popupListWindow.items;
            filters.clear();
            for (Pair<Integer, Integer> filter : rules) {
                filters.add(new Pair<>(filter.first, popupListWindow.listView.getContext().getString(filter.second)));
            }
            popupListWindow.listView.getAdapter().notifyDataSetChanged();
            for (int i = 0; i < filters.size(); i++) {
                // selectedValue is boxed to Integer, so equals compares values. For example,
                // selectedValue 2 against SIZE_FILTERS picks row 2, the 100MB entry.
                if (Objects.equals(selectedValue, filters.get(i).first)) {
                    popupListWindow.selectedIndex = i;
                    popupListWindow.listView.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
            popupListWindow.onItemSelected = new PairSelectionConsumer(supplier, 0);

            if (title > 0) {
                popupListWindow.titleText.setText(getString(title));
                popupListWindow.titleLayout.setVisibility(View.VISIBLE);
            }
            arrowView.animate().rotation(180f).setDuration(300).start();
            popupListWindow.setOnDismissListener(new PopupDismissListener(this, arrowView, filterSource));
            popupListWindow.showAsDropDown(dropDownView);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Sums the sizes in the adapter's selectedFiles, or uses 0 when shownFiles is null. The button
     * is enabled only for a positive total, so a selection of zero-byte files leaves it disabled.
     * For example, files of 300 and 200 bytes give 500, which is formatted into the delete label.
     */
    public final void updateDeleteButton() {
        long selectedFileSize;
        if (adapter.shownFiles == null) {
            selectedFileSize = 0;
        } else {
            selectedFileSize = 0;
            for (FileInfo info : (HashSet<FileInfo>) adapter.selectedFiles) {
                selectedFileSize += info.size;
            }
        }
        if (selectedFileSize > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.text_btn_delete_size, FileSizeFormatter.format(1, selectedFileSize)));
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.delete));
        }
    }

    /**
     * Returns early on the current state, so the animation is not posted twice. State 1 shows the
     * preparing layout and posts the animation to the view's queue. State 2 stops the animation
     * and shows the scan layout with the list and delete button invisible, keeping their space;
     * any other value shows both.
     */
    public final void setViewState(int state) {
        if (viewState == state)
            return;
        viewState = state;
        if (state == STATE_PRE_START) {
            preparingLayout.setVisibility(View.VISIBLE);
            scanLayout.setVisibility(View.GONE);
            scanAnimationView.post(new ScanAnimationRunnable(scanAnimationView));
        } else if (state == STATE_SCAN_COMPLETE) {
            scanAnimationView.stopAnimation();
            preparingLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            fileRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            preparingLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            fileRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows one file's name, modification date, size and path. It expects arguments holding a
     * FileInfo under "key_file_info", because onCreateDialog reads fileInfo without a null check.
     */
    public static final class FileInfoDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScanElviFenActivity> {
        public FileInfo fileInfo;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                this.fileInfo = arguments.getParcelable("key_file_info");
            }
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(this.getActivity());
            builder.title = this.fileInfo.getDisplayName();
            // The date, size and path are passed in that order, so the string resource's
            // placeholders must follow it.
            builder.message = this.getString(R.string.text_big_file_info_with_path, uiutils.UiUtils.formatDate(this.getActivity(), this.fileInfo.modifiedTime),
                    FileSizeFormatter.format(1, this.fileInfo.size), this.fileInfo.path);
            builder.setPositiveButton(R.string.view, new ViewFileClickListener(this, 6));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
        @Override
        public final void onStart() {
            super.onStart();
            Context context = this.getContext();
            if (context != null) {
                // -2 is the AlertDialog negative button. The buttons are available only once the
                // dialog has been created, so the colour is set in onStart rather than in
                // onCreateDialog.
                Button negativeButton = ((AlertDialog) this
                        .getDialog()).getButton(-2);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    /**
     * Sets up the title bar, the three filter bars, the list and the delete button, then the
     * adapter. Only after that does it call loadData and make the two preference writes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_big_files);

        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();

        TitleBar titleBar = findViewById(R.id.title_bar);

        TitleBar.Configure customize = titleBar.getConfigure();
        customize.setTitle(R.string.title_big_files);
        customize.setBackClickListener(new h0_2(this, 9));
        titleBar.items = titleItems;
        customize.apply();

        preparingLayout = findViewById(R.id.rl_preparing);
        scanLayout = findViewById(R.id.v_scan);
        scanAnimationView = findViewById(R.id.preparing_scan_view);

        fileRecyclerView = findViewById(R.id.rv_files);
        fileRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fileRecyclerView.setLayoutManager(layoutManager);

        LinearLayout llType = findViewById(R.id.ll_type);
        LinearLayout llSize = findViewById(R.id.ll_size);
        LinearLayout llTime = findViewById(R.id.ll_time);

        typeText = findViewById(R.id.tv_type);
        sizeText = findViewById(R.id.tv_size);
        timeText = findViewById(R.id.tv_time);

        View ivTypeArrow = findViewById(R.id.iv_type_arrow);
        View ivSizeArrow = findViewById(R.id.iv_size_arrow);
        View ivTimeArrow = findViewById(R.id.iv_time_arrow);

        llType.setOnClickListener(new ScanActionClickListener(this, ivTypeArrow, llType,0));
        llSize.setOnClickListener(new FilterClickListener(this, ivSizeArrow, llSize,1));
        llTime.setOnClickListener(new DialogActionClickListener(this, ivTimeArrow, llTime, 0));

        styling.RecyclerViewStyler.applyStyle(fileRecyclerView);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new ViewClickHandler(this, 6));

        // Activates the adapter and notifies only the listener it already holds. adapterListener
        // is attached afterwards, so it does not see this change.
        adapter = new ui.ElviFenAdapter(this);
        if (!adapter.active) {
            adapter.active = true;
            StatefulAdapter.StateListener stateListener = adapter.stateListener;
            if (stateListener != null) {
                stateListener.onStateChanged();
            }
        }
        adapter.callback = itemCallback;
        adapter.stateListener = adapterListener;
        fileRecyclerView.setAdapter(adapter);
        View emptyView = findViewById(R.id.tv_empty_view);
        fileRecyclerView.bindEmptyView(emptyView, adapter);

        // Main-looper handler that runs the delayed switches in showScanComplete.
        mainHandler = new Handler(Looper.getMainLooper());

        loadData();

        // Records in the "big_files" preferences that this screen has been entered, and below it
        // the wall-clock time of this entry. apply() writes asynchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("big_files", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("has_entered_big_files", true);
            editor.apply();
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences lastEnterPreferences = getSharedPreferences("big_files", Context.MODE_PRIVATE);
        SharedPreferences.Editor lastEnterEditor = lastEnterPreferences == null ? null : lastEnterPreferences.edit();
        if (lastEnterEditor != null) {
            lastEnterEditor.putLong("last_entered_big_files_time", currentTimeMillis);
            lastEnterEditor.apply();
        }
    }

    /**
     * Enforces a 4000 ms minimum animation time. With the scan started at 1000 ms and results at
     * 2500 ms, 1500 ms have passed, so two runnables are posted at 2500 and 2700 ms from now.
     * After 5000 ms the remaining time is -1000, so state 2 is set at once and one runnable runs
     * 200 ms later. Later calls skip all this and only refresh the data.
     */
    @Override
    public final void showScanComplete(List<FileInfo> result) {
        if(scanning){
            LOG.debug("==> showScanComplete");

            // The scan animation stays on screen for at least this long.
            long delayToAnimation = 4000;
            long scanTimeEnd = SystemClock.elapsedRealtime();
            long remainingTime = delayToAnimation - (scanTimeEnd - scanStartTime);
            if(remainingTime <= 0){
                setViewState(STATE_SCAN_COMPLETE);
                mainHandler.postDelayed(new androidx.core.widget.b_2(this, 6), 200);
            }else{
                mainHandler.postDelayed(new androidx.activity.a_2(this, 12), remainingTime);
                mainHandler.postDelayed(new DispatchRunnable(this, 8), remainingTime + 200);
            }

            scanning = false;
        }
        adapter.allFiles = result;
        // shownFiles is a copy, so the adapter filter can drop entries without touching allFiles,
        // which holds the passed list itself. showDeleteComplete later removes from that list, so
        // it must be modifiable.
        adapter.shownFiles = new ArrayList(adapter.allFiles);
        adapter.applyFilter(adapter.filter);
        adapter.notifyDataSetChanged();

        updateDeleteButton();
    }

    /**
     * Removes the selected files from both lists and clears the selection when allFiles had
     * entries. It then refreshes the list and the delete button, which is disabled once the
     * selection is empty.
     */
    @Override
    public final void showDeleteComplete() {
        HashSet<FileInfo> selectFiles = adapter.selectedFiles;
        if (adapter.shownFiles != null && !adapter.shownFiles.isEmpty()) {
            adapter.shownFiles.removeAll(selectFiles);
        }
        if (adapter.allFiles != null && !adapter.allFiles.isEmpty()) {
            adapter.allFiles.removeAll(selectFiles);
            selectFiles.clear();
        }

        adapter.notifyDataSetChanged();
        updateDeleteButton();
        com.adtiny.core.d_2.b().h(ScanElviFenActivity.this, "I_ElviFen", null);
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_big_files;
    }

    /**
     * Shows the preparing screen only before the first result, and only while the activity is not
     * finishing.
     */
    @Override
    public final void showScanStart() {
        if (!isFinishing() && scanning) {
            setViewState(STATE_PRE_START);
        }
    }

    /**
     * Asks for confirmation before deletion. The message goes through Html.fromHtml, so the string
     * resource may contain markup.
     */
    public static final class DeleteConfirmDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScanElviFenActivity> {
        public static final int DEFAULT_ID = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.app_name);
            builder.message = Html.fromHtml(this.getString(R.string.text_confirm_delete_files));
            builder.setPositiveButton(R.string.delete, new DeleteConfirmClickListener(this, 6));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
        @Override
        public final void onStart() {
            super.onStart();
            Context context = this.getContext();
            if (context != null) {
                // -1 is the positive button, coloured red, and -2 the negative button, coloured
                // gray. This is done in onStart for the same reason as in FileInfoDialog.
                Button positiveButton = ((AlertDialog) this
                        .getDialog()).getButton(-1);
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
                Button negativeButton = ((AlertDialog) this
                        .getDialog()).getButton(-2);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
