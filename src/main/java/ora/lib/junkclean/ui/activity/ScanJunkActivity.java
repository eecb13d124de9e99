package ora.lib.junkclean.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.ui.callbacks.ViewClickHandler;
import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import format.FileSizeFormatter;

import junkadapter.JunkAdapter;

import junkclean.ScanJunkView;

import junkcore.JunkScanner;

import junkmodel.JunkItem;
import junkmodel.JunkScanResult;

import mvp.PresenterBinding;

import ora.lib.junkclean.ui.presenter.ScanJunkPresenter;
import ora.lib.junkclean.ui.view.TripleView;

import usage.UsageAccessHelper;

/**
 * Scans for junk with progress, lists what was found by category with check boxes, and hands the
 * checked items to CleanJunkActivity (the clean button: sticky ClickDispatcher case 14, which may
 * ask for usage access or all-files access first).
 */
@PresenterBinding(ScanJunkPresenter.class)
public class ScanJunkActivity extends BaseActivity<ScanJunkPresenter> implements ScanJunkView {
    public static final Logger LOGGER = Logger.create(ScanJunkActivity.class);

    public JunkScanResult scanResult;
    public boolean needUsageAccessPermission;
    /** Set when the user went to grant all-files access: the scan runs again on return. */
    public boolean scanning;
    public TripleView tripleView;
    public TextView sizeView;
    public TextView statusView;
    public Button cleanButton;
    public JunkAdapter adapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_junk);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(getString(R.string.title_junk_clean));
        configure.setBackClickListener(v -> onBackPressed());
        configure.apply();
        tripleView = findViewById(R.id.triple_view);
        sizeView = findViewById(R.id.tv_size);
        statusView = findViewById(R.id.tv_status);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ClickDispatcher(this, 14));
        adapter = new JunkAdapter();
        adapter.listener = new JunkAdapterListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_junk);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        needUsageAccessPermission = JunkScanner.needUsageAccessPermission(this);
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean needUsageAccess = JunkScanner.needUsageAccessPermission(this);
        // Back from granting usage access or all-files access: scan again to find what they open.
        if (scanResult != null && (scanning || (needUsageAccessPermission && !needUsageAccess))) {
            scanning = false;
            needUsageAccessPermission = needUsageAccess;
            startScan();
        }
    }

    public final void startScan() {
        scanResult = null;
        adapter.setScanResult(null);
        cleanButton.setEnabled(false);
        statusView.setText(R.string.scanning);
        tripleView.startRotation();
        tripleView.progressLayout.setVisibility(View.VISIBLE);
        getPresenter().startScan();
    }

    @Override
    public void showScanProgress(int percent) {
        tripleView.setProgressNum(percent);
        sizeView.setText(getString(R.string.text_percent, percent));
    }

    @Override
    public void showScanResult(JunkScanResult result) {
        scanResult = result;
        int count = 0;
        for (int i = 0; i < result.categories.size(); i++) {
            count += result.categories.get(i).items.size();
        }
        tripleView.progressLayout.setVisibility(View.GONE);
        tripleView.setNumber(count);
        sizeView.setText(FileSizeFormatter.format(1, result.getTotalSize()));
        statusView.setText(R.string.text_junk_found);
        adapter.setScanResult(result);
        showCheckedSize(result.getCheckedSize());
    }

    public final void showCheckedSize(long checkedSize) {
        cleanButton.setText(getString(R.string.btn_clean_junk_size, FileSizeFormatter.format(1, checkedSize)));
        cleanButton.setEnabled(checkedSize > 0);
    }

    /** All-files access matters when a checked item lies on shared storage. */
    public final boolean shouldAskAllFilesAccess() {
        if (scanResult == null) {
            return false;
        }
        String dataDir = getApplicationInfo().dataDir;
        for (JunkItem item : scanResult.getCheckedItems()) {
            for (String path : item.paths) {
                if (!path.startsWith(dataDir + File.separator)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void startClean() {
        if (scanResult == null) {
            return;
        }
        CleanJunkActivity.start(this, scanResult.getCheckedItems());
        finish();
    }

    @Override
    public void onBackPressed() {
        if (scanResult == null) {
            new ScanJunkDialogFragment().showSafely(this, "ScanJunkDialogFragment");
        } else if (scanResult.getCheckedSize() > 0) {
            new ExitConfirmDialogFragment().showSafely(this, "ExitConfirmDialogFragment");
        } else {
            super.onBackPressed();
        }
    }

    private static AlertDialog createTipDialog(ThinkDialogFragment<ScanJunkActivity> fragment, int descRes, int negativeRes,
                                               View.OnClickListener negativeListener, int positiveRes, View.OnClickListener positiveListener) {
        return createTipDialog(fragment, descRes, negativeListener, negativeRes, negativeListener, positiveRes, positiveListener);
    }

    private static AlertDialog createTipDialog(ThinkDialogFragment<ScanJunkActivity> fragment, int descRes, View.OnClickListener closeListener,
                                               int negativeRes, View.OnClickListener negativeListener, int positiveRes,
                                               View.OnClickListener positiveListener) {
        View customView = View.inflate(fragment.getContext(), R.layout.dialog_common_tip, null);
        customView.findViewById(R.id.iv_close).setOnClickListener(closeListener);
        ((ImageView) customView.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_junk_permission);
        ((TextView) customView.findViewById(R.id.tv_desc)).setText(descRes);
        Button negativeButton = customView.findViewById(R.id.btn_negative);
        negativeButton.setText(negativeRes);
        negativeButton.setOnClickListener(negativeListener);
        Button positiveButton = customView.findViewById(R.id.btn_positive);
        positiveButton.setText(positiveRes);
        positiveButton.setOnClickListener(positiveListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.DialogNoTitleTranslucent);
        builder.setView(customView);
        return builder.create();
    }

    /**
     * Asks for usage access, which app caches need. Opened from the clean button (CLOSE_TO_CLEAN
     * true: "not now" goes on cleaning) or from the app-cache row.
     */
    public static class AskForUsageAccessDialogFragment extends ThinkDialogFragment<ScanJunkActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final boolean closeToClean = getArguments() != null && getArguments().getBoolean("CLOSE_TO_CLEAN");
            return createTipDialog(this, R.string.text_usage_access_junk_clean, R.string.not_now, v -> {
                ScanJunkActivity activity = (ScanJunkActivity) getActivity();
                dismissSafely(activity);
                if (closeToClean && activity != null) {
                    activity.startClean();
                }
            }, R.string.grant, v -> {
                ScanJunkActivity activity = (ScanJunkActivity) getActivity();
                if (activity != null) {
                    UsageAccessHelper.requestPermission(activity);
                    dismissSafely(activity);
                }
            });
        }
    }

    /** Asks for all-files access before cleaning shared storage (grant: ViewClickHandler case 12). */
    public static class AskAllFilesAccessDialog extends ThinkDialogFragment<ScanJunkActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return createTipDialog(this, R.string.text_grant_all_files_access_junk_clean, R.string.not_now,
                    v -> dismissSafely(getActivity()), R.string.grant, new ViewClickHandler(this, 12));
        }
    }

    /** Back with junk checked: leave without cleaning? (cancel: app.click.ViewClickListener 14). */
    public static class ExitConfirmDialogFragment extends ThinkDialogFragment<ScanJunkActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return createTipDialog(this, R.string.text_confirm_exit_junk_clean, new app.ui.listener.ViewClickListener(this, 14),
                    R.string.cancel, new app.click.ViewClickListener(this, 14), R.string.exit, v -> finishHostActivity());
        }
    }

    /** Back while scanning: stop the scan? (continue: actions ClickDispatcher 11). */
    public static class ScanJunkDialogFragment extends ThinkDialogFragment<ScanJunkActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return createTipDialog(this, R.string.text_confirm_stop_scan_junk, R.string.text_continue,
                    new app.ui.actions.ClickDispatcher(this, 11), R.string.stop, v -> finishHostActivity());
        }
    }
}
