package ora.lib.antivirus.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.a.i0_2;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import java.util.HashMap;

import tracking.TrackingEvent;

import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.common.avengine.model.ScanResult;
import ora.lib.main.ui.view.OkayAnimView;

import mvp.PresenterBinding;

import jump.ExternalJumpChecker;

import utils.DeviceUtils;

import result.ScanResultSummary;

import analytics.Analytics;

import apps.AppInfo;

import base.ResultPageActivity;

import contract.AppScanPresenter;
import contract.AppScanView;

import imageloader.ImageLoader;

import listeners.DialogClickListener;

import app.ui.sticky.ClickDispatcher;

import app.ui.actions.ReminderClickListener;

@PresenterBinding(AntivirusAppsPresenter.class)
public class AntivirusAppsActivity extends ResultPageActivity<AppScanPresenter> implements AppScanView,
  OkayAnimView.OkayAnimViewListener {
  public static final Logger LOG = new Logger("AntivirusAppsActivity");
  /**
   * Animates mainView's backgroundColor from safeColor to dangerColor; start shows a threat and
   * reverse returns the screen to safe.
   */
  public ObjectAnimator backgroundAnimator;
  public int dangerColor;
  public ImageView okImageView;
  public OkayAnimView okayAnimView;
  /**
   * Target package from the launch intent; it is non-empty once onCreate passes its checks.
   */
  public String packageName;
  public int safeColor;
  public View scanningView;
  public TextView scanSummaryText;
  public ImageView appIconView;
  public AppInfo appInfo;
  /**
   * Title and message handed to showResultPage; set on each safe path before showResultView runs.
   */
  public ScanResultSummary resultInfo;
  public LottieAnimationView scanAnimationView;
  public View virusDetectedView;
  public View appSafeView;
  public TitleBar titleBar;
  public View mainView;
  public final TrackingEvent screenTracker = new TrackingEvent("N_TR_AntivirusApps");


  @Override
  public final void onOkayAnimEnd(OkayAnimView view) {
    // Runs the posted task one second after the okay animation ends, on mainView's message queue.
    this.mainView.postDelayed(new i0_2(this, 9), 1000L);
  }

  @Override
  public final void onScanComplete(@Nullable ScanResult scanResult) {
    this.scanAnimationView.cancelAnimation();
    this.scanningView.setVisibility(View.GONE);
    this.titleBar.setVisibility(View.VISIBLE);
    // Only a score above 6 counts as a threat. A score of 7 shows the danger view, while a score
    // of 6 or a null result falls through to the safe summary.
    if (scanResult != null && scanResult.score > 6) {
      LOG.log("Show virus detected, scanResult: " + scanResult, null);
      this.scanSummaryText.setText(scanResult.summary);
      // Fades the background toward dangerColor over 500 ms, while the status bar jumps to the end
      // color at once.
      this.backgroundAnimator.start();
      this.virusDetectedView.setVisibility(View.VISIBLE);
      DeviceUtils.setStatusBarColor(getWindow(), this.dangerColor);
      DeviceUtils.applyStatusBarStyle(getWindow());
      Analytics analytics = Analytics.getInstance();
      HashMap hashMap = new HashMap();
      hashMap.put("score", Integer.valueOf(scanResult.score));
      hashMap.put("package_name", this.packageName);
      // The detection event is logged only on the threat path; the safe path logs nothing here.
      analytics.logEvent("OTH_VirusDetected", hashMap);
      return;
    }
    this.resultInfo = new ScanResultSummary(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
    showResultView();
  }

  @Override
  public final void onThreatIgnored() {
    // Reverses the color animation so the background fades from danger back to safe before the
    // safe result is shown.
    this.virusDetectedView.setVisibility(View.GONE);
    this.backgroundAnimator.reverse();
    this.resultInfo = new ScanResultSummary(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
    showResultView();
  }

  @Override
  public final Context getContext() {
    return this;
  }

  @Override
  public final void onScanStart() {
    this.scanningView.setVisibility(View.VISIBLE);
    this.scanAnimationView.playAnimation();
  }

  @Override
  public final void onAppUninstalled() {
    // Here the scanning view is only hidden, and its animation is not cancelled as it is in
    // onScanComplete.
    this.scanningView.setVisibility(View.GONE);
    this.titleBar.setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.tv_success)).setText(R.string.result_app_has_uninstalled);
    this.resultInfo = new ScanResultSummary(getString(R.string.title_antivirus), getString(R.string.result_app_has_uninstalled));
    showResultView();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // For request code 1 the result depends on whether the package is still installed. If it is
    // gone, the threat view is replaced by the safe result; if it is still installed, the danger
    // screen stays as it is. Any other code goes to the superclass.
    if (requestCode == 1) {
      if (!DeviceUtils.isAppInstalled(this, this.packageName)) {
        this.virusDetectedView.setVisibility(View.GONE);
        this.backgroundAnimator.reverse();
        DeviceUtils.setStatusBarColor(getWindow(), this.safeColor);
        DeviceUtils.applyStatusBarStyle(getWindow());
        this.resultInfo = new ScanResultSummary(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
        showResultView();
      }
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_antivirus_apps);
    Intent intent = getIntent();
    // A missing intent or an empty package name ends the activity before any view or scan setup,
    // so later code can rely on packageName.
    if (intent == null) {
      finish();
      return;
    }
    this.packageName = intent.getStringExtra("avsa://package_name");
    if (TextUtils.isEmpty(this.packageName)) {
      finish();
      return;
    }
    this.appInfo = new AppInfo(this.packageName);
    AppInfo info = this.appInfo;
    info.setLabel(DeviceUtils.getAppLabel(this, this.packageName));
    this.mainView = findViewById(R.id.main);
    this.okImageView = (ImageView) findViewById(R.id.iv_ok);
    this.virusDetectedView = findViewById(R.id.v_virus_detected);
    this.appSafeView = findViewById(R.id.v_app_is_safe);
    this.scanningView = findViewById(R.id.cl_scanning);
    this.scanAnimationView = (LottieAnimationView) findViewById(R.id.lav_anim);
    this.appIconView = (ImageView) findViewById(R.id.iv_icon);
    this.scanSummaryText = (TextView) findViewById(R.id.tv_scan_summary);
    ((TextView) findViewById(R.id.tv_app_name)).setText(this.appInfo.label);
    this.okayAnimView = (OkayAnimView) findViewById(R.id.okay_anim_view);
    this.okayAnimView.setmOkayAnimViewListener(this);
    this.titleBar = (TitleBar) findViewById(R.id.title_bar);
    TitleBar.Configure configure = this.titleBar.getConfigure();
    configure.titleBar.backgroundColor = 0;
    configure.setTitle(R.string.title_antivirus);
    configure.setBackClickListener(new ClickDispatcher(this, 2));
    configure.apply();
    // The images folder is set before the animation JSON is loaded, so the image assets that the
    // JSON refers to can be found.
    this.scanAnimationView.setImageAssetsFolder("lottie/antivirus/antivirus_scan_app/images");
    this.scanAnimationView.setAnimation("lottie/antivirus/antivirus_scan_app/data.json");
    ImageLoader.with(this).load(this.appInfo).into(this.appIconView);
    View tvIgnoreList = this.virusDetectedView.findViewById(R.id.tv_add_ignore_list);
    View btnUninstall = this.virusDetectedView.findViewById(R.id.btn_uninstall);
    ImageView imageView = (ImageView) this.virusDetectedView.findViewById(R.id.iv_app_logo);
    // Both buttons live inside virusDetectedView, so they can only be reached while a threat is
    // shown.
    tvIgnoreList.setOnClickListener(new ReminderClickListener(this, 1));
    btnUninstall.setOnClickListener(new app.ui.actions.ClickDispatcher(this, 2));
    ImageLoader.with(this).load(this.appInfo).into(imageView);
    this.safeColor = getResources().getColor(R.color.antivirus_safe_01);
    this.dangerColor = getResources().getColor(R.color.antivirus_danger_01);
    // ArgbEvaluator interpolates each color channel separately. Without it, ofInt would blend the
    // packed integers and pass through unrelated colors.
    this.backgroundAnimator = ObjectAnimator.ofInt(this.mainView, "backgroundColor", this.safeColor, this.dangerColor);
    this.backgroundAnimator.setDuration(500);
    this.backgroundAnimator.setEvaluator(new ArgbEvaluator());
    // The scan is requested only on first creation; after a recreation with saved state, no new
    // scan is started.
    if (savedInstanceState == null) {
      getPresenter().scanApp(this.packageName);
    }
  }

  @Override
  @Nullable
  public final String getInterstitialAdScene() {
    return "I_TR_AntivirusSingleApp";
  }

  @Override
  public final void openResultPage() {
    getIntent();
    Logger logger = ExternalJumpChecker.LOG;
    // Passes result type 11, the summary built earlier, the tracker, the okay image view and the
    // value 500 to the base class.
    showResultPage(11, this.resultInfo, this.screenTracker, this.okImageView, 500);
  }

  /**
   * Shared final step of each safe path: it shows the safe card, sets the status bar to safeColor
   * and starts the okay animation, whose listener is this activity.
   */
  public final void showResultView() {
    this.appSafeView.setVisibility(View.VISIBLE);
    DeviceUtils.setStatusBarColor(getWindow(), this.safeColor);
    DeviceUtils.applyStatusBarStyle(getWindow());
    this.okayAnimView.setVisibility(View.VISIBLE);
    this.okayAnimView.startAnimation();
  }

  /**
   * Confirmation before adding the app to the ignore list. The confirm button goes to
   * DialogClickListener with code 2, and Cancel is given no listener.
   */
  public static class IgnoreListConfirmDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<AntivirusAppsActivity> {
    public static final int DEFAULT_FLAG = 0;

    
    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
      com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
      builder.setTitle(R.string.text_ask_add_to_ignore_list);
      builder.setMessage(R.string.text_msg_confirm_add_app_to_ignore_list);
      builder.setPositiveButton(R.string.confirm, new DialogClickListener(this,2));
      builder.setNegativeButton(R.string.cancel, null);
      return builder.create();
    }
  }
}
