/*
 * Runs the antivirus scan screen and then shows what it found. onCreate either goes straight to
 * the clean result page, when threats were cleaned within a remote-configured interval and
 * always-optimize is off, or asks the presenter to start a scan. While the scan runs, the view
 * callbacks drive four scan rows (app, virus, malware, and files only for a deep scan), a spinning
 * image and a progress bar. onScanResult builds two threat groups, risk first and safety second,
 * and onThreatDeleted relies on that order. When deletions leave no risk threats, a delayed result
 * step is posted. The scanning flag decides whether pressing back asks for confirmation first.
 */
package ora.lib.antivirus.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.ads.DispatchListener;

import adapter.RemoveRiskThreatPredicate;
import adapter.RemoveSafetyThreatPredicate;
import adapter.RiskThreatGroup;
import adapter.SafetyThreatGroup;
import adapter.ThreatGroup;
import adapter.ThreatListAdapter;

import base.BaseScanActivity;

import app.ui.callbacks.DialogClickHandler;
import callbacks.ScanUpdateListener;
import callbacks.ShowScanResultRunnable;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.i0_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import remoteconfig.RemoteConfig;

import contract.AntivirusMainPresenterContract;
import contract.AntivirusMainView;

import common.CacheManager;
import common.Logger;

import dialogs.LogHolder;

import app.ui.actions.ReminderClickListener;

import callback.ActivityCallback;

import java.util.ArrayList;
import java.util.List;

import listeners.ActionClickListener;

import mvp.PresenterBinding;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.antivirus.ui.view.ItemScanView;
import ora.lib.antivirus.ui.view.PreserverAnimationLinearLayoutManager;
import ora.lib.antivirus.ui.view.ScanView;
import ora.lib.main.ui.view.OkayAnimView;

import state.AppState;

import result.ScanResultSummary;

import scanner.VirusScanResult;

import tracking.TrackingEvent;

/**
 * Antivirus scan screen: runs the app, virus, malware and (for deep scan) file scan steps
 * and shows the threats found.
 */
@PresenterBinding(AntivirusMainPresenter.class)
public class AntivirusMainActivity extends BaseScanActivity<AntivirusMainPresenterContract>
        implements AntivirusMainView, OkayAnimView.OkayAnimViewListener, ActivityCallback {

    public static final Logger LOG = new Logger("AntivirusMainActivity");

    /**
     * Shown when back is pressed during a scan. Continue has no listener, so it only closes the
     * dialog. Its tag is looked up in onScanResult so the dialog can be closed once the scan ends.
     */
    public static class ExitScanDialog extends ThinkDialogFragment<AntivirusMainActivity> {

        public static final int requestCode = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Builder dialogBuilder = new Builder(getActivity());
            dialogBuilder.setTitle(R.string.confirm);
            dialogBuilder.setMessage(R.string.dialog_content_confirm_exit_scan_virus);
            dialogBuilder.setPositiveButton(R.string.th_continue, null);
            dialogBuilder.setNegativeButton(R.string.exit, new DialogClickHandler(this, 0));
            int red = ContextCompat.getColor(getActivity(), R.color.th_text_gray);
            dialogBuilder.negativeButtonColored = true;
            dialogBuilder.negativeButtonColor = red;
            return dialogBuilder.create();
        }
    }

    /**
     * Asks the user to confirm deleting one threat. The threat arrives in the "threat_data"
     * argument that adapterListener.onThreatClick sets.
     */
    public static class DeleteThreatDialog extends ThinkDialogFragment<AntivirusMainActivity> {

        public static final int requestCode = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final ThreatData threatData = getArguments().getParcelable("threat_data");

            Builder dialogBuilder = new Builder(getActivity());
            dialogBuilder.setTitle(R.string.confirm);
            dialogBuilder.setMessage(R.string.dialog_title_confirm_to_delete);
            // The Delete button passes action id 1 and the threat to ActionClickListener. Cancel
            // has no listener and only closes the dialog.
            dialogBuilder.setPositiveButton(R.string.delete, new ActionClickListener(1, this, threatData));

            int red = ContextCompat.getColor(getActivity(), R.color.index_color_red_start);
            dialogBuilder.positiveButtonColored = true;
            dialogBuilder.positiveButtonColor = red;
            dialogBuilder.setNegativeButton(R.string.cancel, null);

            int grey = ContextCompat.getColor(getActivity(), R.color.th_text_gray);
            dialogBuilder.negativeButtonColored = true;
            dialogBuilder.negativeButtonColor = grey;
            return dialogBuilder.create();
        }
    }

    /**
     * The "more" button of a risk row: an app can be uninstalled or ignored, a file only deleted.
     */
    public static class ThreatListListener {
        public final AntivirusMainActivity activity;

        public ThreatListListener(AntivirusMainActivity activity) {
            this.activity = activity;
        }

        /**
         * Delete (id 1) is always offered. Add-to-ignore-list (id 2) is added only when the threat
         * is not a file-category virus risk. Each case gets its own menu listener.
         */
        public final void showActions(View anchor, RiskThreatData threatData) {
            menu.ActionMenu actionMenu = new menu.ActionMenu(activity, anchor);
            actionMenu.items.add(new menu.ActionMenu.Item(1, activity.getString(R.string.delete)));
            if (threatData instanceof ora.lib.antivirus.model.VirusRiskThreatData
                    && ((ora.lib.antivirus.model.VirusRiskThreatData) threatData).category == ora.lib.antivirus.model.VirusRiskThreatData.CATEGORY_FILE) {
                actionMenu.listener = new ThreatDeleteListener(this, threatData);
            } else {
                actionMenu.items.add(new menu.ActionMenu.Item(2, activity.getString(R.string.text_add_to_ignore_list)));
                actionMenu.listener = new ThreatActionListener(this, threatData);
            }
            actionMenu.show();
        }
    }

    /**
     * This event tracker is passed to showResultPage in showBackToFrontAd.
     */
    public final TrackingEvent tracker = new TrackingEvent("N_TR_Antivirus");
    public ValueAnimator scanAnimator;
    public ImageView scanImage;
    public ObjectAnimator rotationAnimator;
    public ViewFlipper flipper;
    public RelativeLayout mainLayout;
    public OkayAnimView okayAnimView;
    public ImageView okayImage;
    public LinearLayout resultLayout;
    public TextView resultMessageText;
    public ProgressBar progressBar;
    public TextView progressValueText;
    public TextView detailsText;
    public TextView scanProcedureText;
    public TextView threatStateText;
    public TextView threatDetailsText;
    public ImageView scanIconView;
    public ItemScanView virusScanView, malwareScanView, fileScanView, appScanView;
    public ScanResultSummary scanResult;
    public TitleBar titleBar;
    public TitleBar.ButtonItem settingsItem;
    /**
     * Read from the "deep_scan" intent extra, default false. It controls whether the file-scan row
     * is shown and whether "has_deep_scan" is recorded.
     */
    public boolean deepScan;
    /**
     * Set true in startAppScanning and false in onScanResult. onBackPressed reads it.
     */
    public boolean scanning = false;
    public ThreatListAdapter threatAdapter;
    /**
     * Runs on the main looper, so every delayed step posted here touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ThreatListAdapter.ThreatAdapterListener adapterListener = new ThreatListAdapter.ThreatAdapterListener() {
        @Override
        public void onGroupClick(ThreatGroup group) {
        }

        @Override
        public void onThreatClick(ThreatData threatData) {
            Bundle args = new Bundle();
            // The key must match the one DeleteThreatDialog reads from its arguments.
            args.putParcelable("threat_data", threatData);
            DeleteThreatDialog dialog = new DeleteThreatDialog();
            dialog.setArguments(args);
            dialog.showSafely(AntivirusMainActivity.this, "DeleteThreatDialogFragment");
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_antivirus_main);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        Intent intent = getIntent();
        deepScan = intent.getBooleanExtra("deep_scan", false);

        titleBar = findViewById(R.id.title_bar);

        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        // The settings button goes into the bar's items before configure.apply. It is then hidden
        // through visible=false and refresh, so it starts out invisible.
        settingsItem = new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_setting),
                new TitleBar.TextRes(R.string.settings), new DispatchListener(this, 12));
        items.add(settingsItem);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackgroundColorRes(R.color.transparent);
        configure.setBackClickListener(new ReminderClickListener(this, 3));
        titleBar.items = items;
        configure.apply();

        settingsItem.visible = false;
        titleBar.refresh();

        flipper = findViewById(R.id.flipper);

        Animation in = AnimationUtils.loadAnimation(this, R.anim.virus_scan_in);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.virus_scan_out);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        ScanView scanView = findViewById(R.id.v_scan);
        mainLayout = findViewById(R.id.main);

        // The item indices 0 to 3 fix which row is tied to each scan step.
        appScanView = scanView.getItemView(0);
        virusScanView = scanView.getItemView(1);
        malwareScanView = scanView.getItemView(2);
        fileScanView = scanView.getItemView(3);

        // The file row appears only for a deep scan.
        fileScanView.setVisibility(deepScan ? View.VISIBLE : View.GONE);

        detailsText = findViewById(R.id.tv_details);
        progressBar = findViewById(R.id.pb_progress);
        progressValueText = findViewById(R.id.tv_progress_value);
        TextView percentageText = findViewById(R.id.tv_percentage);
        scanImage = findViewById(R.id.iv_scan);

        scanIconView = findViewById(R.id.iv_scan_icon);
        scanProcedureText = findViewById(R.id.tv_scan_procedure);
        threatStateText = findViewById(R.id.tv_threat_state);
        threatDetailsText = findViewById(R.id.tv_threats_details);
        ThinkRecyclerView threatList = findViewById(R.id.rv_threats);
        threatAdapter = new ThreatListAdapter(this);
        threatAdapter.listener = adapterListener;
        threatList.setAdapter(threatAdapter);
        threatList.setHasFixedSize(true);
        threatList.setLayoutManager(new PreserverAnimationLinearLayoutManager(this));

        LinearLayout resultHeader = findViewById(R.id.ll_result_header);
        resultLayout = findViewById(R.id.ll_result);

        okayImage = findViewById(R.id.iv_ok);
        okayAnimView = findViewById(R.id.okay_anim_view);
        if (okayAnimView != null) {
            okayAnimView.setmOkayAnimViewListener(this);
        }

        resultMessageText = findViewById(R.id.tv_result_message);

        // Reset the upgraded non-scanned apps count
        CacheManager config = AppState.config;
        // The count is reset on every entry, before the skip decision, so an entry that skips the
        // scan still clears it.
        config.putInt(this, 0, "upgraded_non_scanned_apps_count");

        // Skip the scan if threats were cleaned within the remote-configured interval
        long currentTime = System.currentTimeMillis();
        long lastCleanTime = config.getLong(0L, this, "last_clean_threats_time");
        boolean skipAppScan = false;
        if (currentTime > lastCleanTime) {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            if ((currentTime - lastCleanTime) < remoteConfig.getLong(remoteConfig.createKey("app", "ScanVirusInEntryInterval"), 0L)) {
                skipAppScan = true;
            }
        }

        if (skipAppScan) {
            SharedPreferences mainPrefs = getSharedPreferences("main", MODE_PRIVATE);
            // When always-optimize is on, the scan runs even inside the interval.
            boolean alwaysOptimizeEnabled = mainPrefs != null && mainPrefs.getBoolean("always_optimize_enabled", false);
            if (!alwaysOptimizeEnabled) {
                showScanResult(false);
                // Returning here starts no scan and also skips the first-visit toast.
                return;
            }
        }

        // The first-visit toast appears once, because the flag is set right after it is shown.
        if (!config.getBoolean(this, "has_entered_antivirus", false)) {
            Toast.makeText(this, R.string.toast_first_time_scan_take_one_minute, Toast.LENGTH_LONG).show();
            config.setBoolean(this, "has_entered_antivirus", true);
        }
        getPresenter().startScan(deepScan);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 0 is the one uninstallApp uses. The presenter is told without checking
        // resultCode, so a cancelled uninstall reaches it too.
        if (requestCode == 0) {
            LOG.debug("==> onActivityResult: REQUEST_SINGLE_UNINSTALL");
            getPresenter().onAppUninstalled();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        boolean handled = false;
        // During a scan, back opens the confirm dialog instead of leaving the screen.
        if (scanning) {
            new ExitScanDialog().showSafely(this, "ConfirmExitScanDialogFragment");
            handled = true;
        }

        if (handled) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void uninstallApp(RiskThreatData riskThreat) {
        // ACTION_DELETE with a "package:" URI opens the system uninstall prompt for that app. Its
        // result comes back through onActivityResult with code 0.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + riskThreat.packageName));
        startActivityForResult(intent, 0);
    }

    @Override
    public final void onThreatDeleted(ThreatData threatData) {
        ThreatListAdapter adapter = threatAdapter;
        // Index 0 holds the risk group and index 1 the safety group, in the order onScanResult
        // built them. The threat is removed from whichever group matches its type.
        if (threatData instanceof RiskThreatData) {
            ((RiskThreatGroup) adapter.groups.get(0)).threats.removeIf(new RemoveRiskThreatPredicate(threatData));
        } else if (threatData instanceof SafetyThreatData) {
            ((SafetyThreatGroup) adapter.groups.get(1)).threats.removeIf(new RemoveSafetyThreatPredicate(threatData));
        }
        // Keep only the groups that still have threats
        adapter.visibleGroups = new ArrayList<>();
        // visibleGroups is rebuilt from scratch, and groups is left whole so indices 0 and 1 stay
        // valid even when a group is empty.
        for (int i = 0; i < adapter.groups.size(); i++) {
            if (adapter.groups.get(i).getCount() != 0) {
                adapter.visibleGroups.add(adapter.groups.get(i));
            }
        }
        adapter.applyGroups(adapter.visibleGroups);
        threatAdapter.notifyDataSetChanged();

        // Only the risk group at index 0 is counted; safety entries never keep the screen red.
        // Example: with 2 risk and 3 safety threats, deleting one risk leaves 1, which stays red.
        // Deleting the second leaves 0.
        List<ThreatGroup> groups = threatAdapter.groups;
        int deviceThreatCount;
        if (groups == null || groups.isEmpty()) {
            deviceThreatCount = 0;
        } else {
            deviceThreatCount = threatAdapter.groups.get(0).getCount();
        }

        updateThreatIcons(deviceThreatCount);
        updateThreatSummary(deviceThreatCount);
        if (deviceThreatCount == 0) {
            // With no risk threats left, the result step is posted after 1800 ms.
            handler.postDelayed(new ShowScanResultRunnable(0, this, true), 1800);
        }
    }

    @Override
    public final void startAppScanning() {
        scanning = true;

        // The previous rotation is cancelled and its listeners removed before a new one is made,
        // so repeated calls do not stack animators.
        if (rotationAnimator != null) {
            rotationAnimator.removeAllListeners();
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        // Each full turn takes 800 ms at constant speed, repeating without end.
        rotationAnimator = ObjectAnimator.ofFloat(scanImage, View.ROTATION, 0, 360);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(800);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();

        appScanView.startScanning();
    }

    @Override
    public final void updateScanProgress(int progress) {

        progressValueText.setText(String.valueOf(progress));
        progressBar.setProgress(progress);
    }

    @Override
    public final void finishAppScan(int resultNum) {
        ValueAnimator animator = scanAnimator;
        // The 0-to-10 animator from startScanAnimator is cancelled if it is still running, so it
        // stops updating once the app scan ends.
        if (animator != null && animator.isStarted()) {
            scanAnimator.removeAllListeners();
            scanAnimator.cancel();
        }
        // The final result number replaces the running progress number on the app row.
        appScanView.setProgressNum(resultNum);
        appScanView.finishScanning();
    }

    @Override
    public final void updateAppScanProgress(int progress) {

        appScanView.setProgressNum(progress);
    }

    @Override
    public final void showVirusScanning() {
        scanProcedureText.setText(R.string.desc_scan_virus);
        virusScanView.startScanning();
    }

    @Override
    public final void finishVirusScan(int totalCount) {

        virusScanView.setProgressNum(totalCount);
        virusScanView.finishScanning();
    }

    @Override
    public final void updateVirusScanProgress(int progress) {

        virusScanView.setProgressNum(progress);
    }

    @Override
    public final void showMalwareScanning() {

        scanProcedureText.setText(R.string.desc_scan_malware);
        malwareScanView.startScanning();
    }

    @Override
    public final void finishMalwareScan(int resultNum) {

        malwareScanView.setProgressNum(resultNum);
        malwareScanView.finishScanning();
    }

    @Override
    public final void updateMalwareProgress(int progress) {

        malwareScanView.setProgressNum(progress);
    }

    @Override
    public final void showFileScanning() {

        scanProcedureText.setText(R.string.desc_scan_files);
        fileScanView.startScanning();

        // The external storage root is shown until setDetailsText replaces it with the file being
        // scanned.
        detailsText.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public final void updateFileScanProgress(int progress) {

        fileScanView.setProgressNum(progress);
    }

    @Override
    public final void updateFileScanResult(int threatCount) {

        fileScanView.setProgressNum(threatCount);
    }

    @Override
    public final void setDetailsText(String fileName) {
        detailsText.setText(fileName);
    }

    @Override
    public final void showThreatIconState(int deviceThreatNumber) {
        // Any count above zero switches the scan image, shield icon and progress drawable to their
        // red versions. Zero restores the normal ones.
        if (deviceThreatNumber > 0) {
            scanImage.setImageResource(R.drawable.img_virus_scan_red);
            scanIconView.setImageResource(R.drawable.ic_vector_scan_virus_shield_red);
            progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.antivirus_progress_danger_indicator));

        } else {
            scanImage.setImageResource(R.drawable.img_virus_scan);
            scanIconView.setImageResource(R.drawable.ic_vector_scan_virus_shield);
            progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.antivirus_progress_indicator));
        }
    }

    @Override
    public final void showBackToFrontAd() {
        // Passes the summary built in showScanResult, the tracker and the okay image to the result
        // page.
        showResultPage(9, scanResult, tracker, okayImage, 0);
    }

    @Nullable
    @Override
    public final String getInterstitialId() {
        return "I_TR_Antivirus";
    }

    @Override
    public final void onScanResult(VirusScanResult result) {
        // The scan is over, so from here on back no longer asks for confirmation.
        scanning = false;
        Logger dialogLog = LogHolder.LOG;

        // Dismiss ExitScanDialog if it exists
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("ConfirmExitScanDialogFragment");
        if (dialogFragment != null) {
            if (dialogFragment instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment) dialogFragment).dismissSafely(this);
            } else {
                try {
                    dialogFragment.dismiss();
                } catch (Exception e) {
                }
            }
        }

        updateThreatSummary(result.getThreatCount());

        // Threats order: risk -> safety
        final List<ThreatGroup> groups = new ArrayList<>(3);

        List<RiskThreatData> riskThreats = new ArrayList<>();
        // The risk list joins apps, files, URLs and others, in that order.
        riskThreats.addAll(result.riskApps);
        riskThreats.addAll(result.riskFiles);
        riskThreats.addAll(result.riskUrls);
        riskThreats.addAll(result.riskOthers);
        RiskThreatGroup riskGroup = new RiskThreatGroup();
        riskGroup.title = getString(R.string.text_header_risk);
        riskGroup.iconRes = R.drawable.ic_vector_result_risk;
        riskGroup.threats = riskThreats;
        groups.add(riskGroup);

        List<SafetyThreatData> safeThreats = result.safeThreats;
        SafetyThreatGroup safeGroup = new SafetyThreatGroup();
        safeGroup.title = getString(R.string.text_header_safe);
        safeGroup.iconRes = R.drawable.ic_vector_result_safe;
        safeGroup.threats = safeThreats;
        groups.add(safeGroup);

        threatAdapter.setGroups(groups);
        threatAdapter.notifyDataSetChanged();

        // Records in the "antivirus" preferences that a deep scan has completed.
        if (deepScan) {
            SharedPreferences prefs = getSharedPreferences("antivirus", MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("has_deep_scan", true);
                editor.apply();
            }
        }

        // The next step is posted after 1 s, and only while the activity is not finishing.
        if (!isFinishing()) {
            handler.postDelayed(new androidx.activity.a_2(this, 8), 1000);
        }
    }

    /**
     * Same icon switch as showThreatIconState, but it first reports the count to the presenter.
     */
    public final void updateThreatIcons(int deviceThreatNumber) {
        getPresenter().updateThreatCount(deviceThreatNumber);
        if (deviceThreatNumber > 0) {
            scanImage.setImageResource(R.drawable.img_virus_scan_red);
            scanIconView.setImageResource(R.drawable.ic_vector_scan_virus_shield_red);
            progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.antivirus_progress_danger_indicator));

        } else {
            scanImage.setImageResource(R.drawable.img_virus_scan);
            scanIconView.setImageResource(R.drawable.ic_vector_scan_virus_shield);
            progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.antivirus_progress_indicator));
        }
    }

    /**
     * Update display of threat summary details based on threat counts.
     */
    public final void updateThreatSummary(int deviceThreatNumber) {
        if (deviceThreatNumber > 0) {
            threatStateText.setTextColor(ContextCompat.getColor(this, R.color.red_main));
            threatStateText.setText(R.string.text_threat_danger);
            // The plural form and the number both come from the count; for example, 2 picks the
            // plural form with 2 filled in. Html.fromHtml renders any markup in the string.
            threatDetailsText.setText(Html.fromHtml(getResources().getQuantityString(R.plurals.desc_threats_found, deviceThreatNumber, deviceThreatNumber)));
        } else {
            threatStateText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            threatStateText.setText(R.string.text_threat_safe);
            threatDetailsText.setVisibility(View.GONE);
        }
    }

    /**
     * Show the scan result page.
     */
    public final void showScanResult(boolean found) {
        // The background and status bar change to the primary colour, and the scan flipper gives
        // way to the result layout.
        mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        flipper.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        String message;
        // When threats were found and resolved, the current time is stored as
        // "last_clean_threats_time" in the "antivirus" preferences.
        if (found) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences prefs = getSharedPreferences("antivirus", MODE_PRIVATE);

            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("last_clean_threats_time", currentTime);
                editor.apply();
            }
            message = getString(R.string.text_threats_resolved);
        } else {
            message = getString(R.string.text_no_threats_found);
        }

        resultMessageText.setText(message);
        // This summary is kept for showBackToFrontAd.
        scanResult = new ScanResultSummary(getString(R.string.title_antivirus), message);

        // Setting the groups to null clears the threat list behind the result page.
        threatAdapter.setGroups(null);
        threatAdapter.notifyDataSetChanged();

        // INVISIBLE hides the title bar but keeps its space, so the layout does not shift.
        titleBar.setVisibility(View.INVISIBLE);

        handler.postDelayed(new i0_2(this, 11), 500);
    }

    @Override
    public final void startScanAnimator() {
        // Counts 0 to 10 over 2 s at a steady rate. Each update is sent to ScanUpdateListener, and
        // finishAppScan cancels it early.
        scanAnimator = ValueAnimator.ofInt(0, 10);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setDuration(2000L);
        scanAnimator.addUpdateListener(new ScanUpdateListener(this));
        scanAnimator.start();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /* Animation Listener */
    @Override
    public final void onOkayAnimEnd(OkayAnimView view) {
        // When the okay animation ends, the animated view is swapped for the static okay image,
        // and the next step is posted 500 ms later.
        view.setVisibility(View.INVISIBLE);
        okayImage.setVisibility(View.VISIBLE);
        handler.postDelayed(
                new androidx.constraintlayout.helper.widget.a_2(this, 12), 500);
    }
}
