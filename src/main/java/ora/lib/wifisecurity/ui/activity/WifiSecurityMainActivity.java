/*
 * Runs the Wi-Fi security scan screen. onCreate binds views and asks the presenter to check Wi-Fi
 * state; the presenter answers with showWifiDisabled, showWifiNotConnected or onWifiConnected, and
 * the last records the scan start time and starts the scan. Each of the four check callbacks posts
 * its reveal on the main-thread handler, timed to its own randomized slot counted from
 * scanStartTime, and onScanFinished stores preferences and posts the final step after 7.5 to 9
 * seconds. Every posted task goes through wrapInWeakTask, and the handler queue is cleared
 * whenever Wi-Fi becomes unusable and on destroy.
 */
package ora.lib.wifisecurity.ui.activity;

import app.ads.CallbackDispatcher;

import iab.IabStateNames;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClickListener;
import app.ui.callbacks.ViewClickHandler;

import base.BaseTaskActivity;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.b.d0_2;
import com.applovin.exoplayer2.runnables.MultiTaskRunnable;
import com.applovin.exoplayer2.m.q_2;
import com.facebook.internal.h0_2;
import com.facebook.login.d_2;
import com.welvelix.common.ui.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import tracking.TrackingEvent;

import contract.WifiSecurityPresenter;
import contract.WifiSecurityView;

import lp.RiskResult;

import navigation.BackClickListener;

import ora.lib.main.ui.view.OkayAnimView;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import mvp.PresenterBinding;

import tasks.WeakRefRunnable;

import utils.DeviceUtils;

import dialogs.ScanChoiceDialog;

import result.ScanResultSummary;

@PresenterBinding(WifiSecurityMainPresenter.class)
public class WifiSecurityMainActivity extends BaseTaskActivity<WifiSecurityPresenter> implements WifiSecurityView, ScanChoiceDialog.Listener {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup mainLayout;
    public ViewFlipper flipper;
    public ViewGroup safeResultContainer;
    public OkayAnimView okayAnimView;
    public ImageView okImage;
    public View riskResultLayout;
    public LottieAnimationView scanAnimView;
    public ImageView netAccessStateImage;
    public ImageView authStateImage;
    public ImageView sslStripStateImage;
    public ImageView sslSplitStateImage;
    /**
     * Stays null unless onRiskyWifiSwitched sets it; showResult then falls back to a "no threats
     * found" summary.
     */
    public ScanResultSummary resultInfo;

    public LottieAnimationView connectingAnimView;
    public TextView wifiNotAvailableTip;
    public Button enableWifiButton;
    public TextView wifiNameText;

    /**
     * Bound to the main looper so delayed reveals run on the UI thread; its queue is the one
     * emptied in showWifiNotConnected, showWifiDisabled and onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set in onWifiConnected just before the scan starts; every delay below subtracts the time
     * elapsed since then.
     */
    public long scanStartTime = 0L;
    /**
     * Four reveal times in ms, indexed by check: 0 net access, 1 auth, 2 SSL strip, 3 SSL split.
     */
    public final ArrayList<Long> delays = new ArrayList<>();

    /**
     * Each slot is drawn from its own one-second window (500-1499, 2500-3499, 4500-5499,
     * 6500-7499), so any two reveals are at least 1001 ms apart; the shuffle then hands the
     * windows to the checks in random order.
     */
    public WifiSecurityMainActivity() {
        // Randomized, shuffled delays for showing the results of the four checks
        Random random = new Random();
        delays.add(500L + random.nextInt(1000));
        delays.add(2500L + random.nextInt(1000));
        delays.add(4500L + random.nextInt(1000));
        delays.add(6500L + random.nextInt(1000));
        Collections.shuffle(delays);
    }

    @Override
    public final void onRiskyWifiSwitched() {
        // The status bar and the main background take the primary colour, so the screen shows as
        // safe after switching away from the risky network.
        DeviceUtils.applyStatusBarStyle(getWindow());
        DeviceUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.colorPrimary));

        mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        safeResultContainer.setVisibility(View.VISIBLE);
        riskResultLayout.setVisibility(View.GONE);
        okImage.setVisibility(View.VISIBLE);
        okImage.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
        resultInfo = new ScanResultSummary(getString(R.string.title_wifi_security), getString(R.string.text_risky_wifi_switched));

        handler.postDelayed(wrapInWeakTask(new androidx.constraintlayout.helper.widget.a_2(this, 27)), 1000L);
    }

    @Override
    public final void onWifiAuthChecked(RiskResult wifiSuspiciousInfo) {
        long currentPos = System.currentTimeMillis();
        // Waits only for what remains of this check's slot: with a 3000 ms slot and a result 1200
        // ms after the start it waits 1800 ms; a result later than the slot gives a negative
        // value, which Math.max turns into 0, running at once.
        handler.postDelayed(wrapInWeakTask(new d0_2(15, this, wifiSuspiciousInfo)), Math.max(0, delays.get(1) - (currentPos - scanStartTime)));
    }

    @Override
    public final void onSslSplitChecked(RiskResult wifiSuspiciousInfo) {
        long currentPos = System.currentTimeMillis();
        handler.postDelayed(wrapInWeakTask(new q_2(22, this, wifiSuspiciousInfo)), Math.max(0, delays.get(3) - (currentPos - scanStartTime)));
    }

    @Override
    public final void onNetAccessChecked(RiskResult wifiSuspiciousInfo) {
        long currentPos = System.currentTimeMillis();
        handler.postDelayed(wrapInWeakTask(new androidx.browser.trusted.h_2(25, this, wifiSuspiciousInfo)), Math.max(0, delays.get(0) - (currentPos - scanStartTime)));
    }

    @Override
    public final void onSslStripChecked(RiskResult wifiSuspiciousInfo) {
        long currentPos = System.currentTimeMillis();
        handler.postDelayed(wrapInWeakTask(new MultiTaskRunnable(14, this, wifiSuspiciousInfo)), Math.max(0, delays.get(2) - (currentPos - scanStartTime)));
    }

    @Override
    public final void onScanStarted() {
        // All four checks show the spinning scanning icon until their own delayed reveal replaces
        // it.
        setSecurityIcon(netAccessStateImage, true, false);
        setSecurityIcon(authStateImage, true, false);
        setSecurityIcon(sslStripStateImage, true, false);
        setSecurityIcon(sslSplitStateImage, true, false);
        scanAnimView.playAnimation();
    }

    @Override
    public final void onWifiConnected(String connectedWifiName) {
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.GONE);
        flipper.setVisibility(View.VISIBLE);
        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();
        wifiNameText.setText(connectedWifiName);
        TextView wifiNameTips = findViewById(R.id.tv_risk_wifi_name);
        wifiNameTips.setText(connectedWifiName);
        // The time must be taken before startScan, since every check callback measures elapsed
        // time from it.
        scanStartTime = System.currentTimeMillis();
        getPresenter().startScan();
    }

    @Override
    public final void showWifiNotConnected() {
        // Drops pending reveals from an earlier scan so they cannot fire over the not-connected
        // view.
        handler.removeCallbacksAndMessages(null);
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.GONE);
        connectingAnimView.setVisibility(View.VISIBLE);
        connectingAnimView.playAnimation();
        enableWifiButton.setText(getString(R.string.text_choose_wifi));
        wifiNotAvailableTip.setText(R.string.text_wifi_not_connected);
        enableWifiButton.setOnClickListener(new ViewClickHandler(this, 23));
    }

    @Override
    public final void showWifiDisabled() {
        // Same clearing as above; unlike the not-connected state, the static logo shows and the
        // connecting animation is stopped.
        handler.removeCallbacksAndMessages(null);
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.VISIBLE);
        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();
        enableWifiButton.setText(R.string.text_enable_wifi);
        wifiNotAvailableTip.setText(R.string.text_wifi_not_enable);
        enableWifiButton.setOnClickListener(new ViewClickListener(this, 29));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_main);
        // MAIN
        mainLayout = (ViewGroup) findViewById(R.id.main);

        // FLIPPER
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.virus_scan_in);
        flipper.setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.virus_scan_out);
        flipper.setOutAnimation(out);

        // WIFI LABEL
        wifiNameText = (TextView) findViewById(R.id.tv_wifi_name);
        TextView textView = (TextView) findViewById(R.id.tv_success);
        textView.setText(R.string.text_no_threats_found);


        //wifi 安全状态
        safeResultContainer = (ViewGroup) findViewById(R.id.v_app_is_safe);
        okImage = (ImageView) findViewById(R.id.iv_ok);
        okayAnimView = (OkayAnimView) findViewById(R.id.okay_anim_view);
        riskResultLayout = findViewById(R.id.cl_risk_result);

        // 扫描动画
        scanAnimView = findViewById(R.id.lav_scan_anim);
        connectingAnimView = findViewById(R.id.lav_wifi_connecting);
        wifiNotAvailableTip = findViewById(R.id.tv_wifi_not_available_tip);
        enableWifiButton = findViewById(R.id.btn_enable_wifi);

        // state
        netAccessStateImage = findViewById(R.id.iv_net_access_state);
        authStateImage = findViewById(R.id.iv_wifi_auth_state);
        sslStripStateImage = findViewById(R.id.iv_wifi_sslstrip_state);
        sslSplitStateImage = findViewById(R.id.iv_wifi_sslsplit_state);

        //STILL USE 按钮
        findViewById(R.id.btn_still_use).setOnClickListener(new d_2(this, 28));

        //change wifi 按钮
        findViewById(R.id.btn_change_wifi).setOnClickListener(new h0_2(this, 27));

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleConfiger = titleBar.getConfigure();
        titleConfiger.setTitle(R.string.title_wifi_security);
        // 0 is the fully transparent colour int; it is set before apply so the bar is built with
        // it.
        titleBar.backgroundColor = 0;
        titleConfiger.setBackClickListener(new BackClickListener(this, 4));
        titleConfiger.apply();

        // Starts the whole flow; the result comes back through one of the three Wi-Fi state
        // callbacks.
        getPresenter().checkWifiState();
    }

    @Override
    public final ArrayList<TitleBar.ButtonItem> getTitleButtons() {
        // A single title-bar button, labelled with the white-list text.
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();

        TitleBar.IconRes whiteListIcon = new TitleBar.IconRes();
        TitleBar.ButtonItem titleItem = new TitleBar.ButtonItem(whiteListIcon, new TitleBar.TextRes(R.string.title_white_list),
                new CallbackDispatcher(this, 23));
        titleItems.add(titleItem);

        return titleItems;
    }

    @Override
    public final void onScanChoice(boolean backToScan) {
        // True asks the presenter to scan again; false leaves the screen.
        if (backToScan) {
            getPresenter().rescan();
        } else {
            finish();
        }
    }

    @Override
    public final String getInterstitialAdScene() {
        return "I_TR_WifiSecurity";
    }

    @Override
    public final void showResult() {
        // Covers the case where no risky network was switched away from.
        if (resultInfo == null) {
            resultInfo = new ScanResultSummary(getString(R.string.title_wifi_security), getString(R.string.text_no_threats_found));
        }
        showResultPage(12, resultInfo, new TrackingEvent("N_TR_WifiSecurity"), okImage, 500);
    }

    @Override
    public final boolean confirmBeforeExit() {
        return true;
    }

    @Override
    public final void onScanFinished(Vector wifiInfoList) {
        long now = System.currentTimeMillis();
        // Both values go to the same "wifi_security" file in two separate edits;
        // getSharedPreferences returns one shared instance for a given name, so both writes land
        // in the same preferences.
        SharedPreferences wifiSecurityPrefs = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = (wifiSecurityPrefs == null) ? null : wifiSecurityPrefs.edit();
        if (editor != null) {
            editor.putLong("last_clean_threats_time", now);
            editor.apply();
        }
        SharedPreferences pref = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_h = (pref == null) ? null : pref.edit();
        if (editor_h != null) {
            editor_h.putBoolean("has_scanned_wifi_security", (true));
            editor_h.apply();
        }
        long currentPos = System.currentTimeMillis();
        // Target is 7500-8999 ms after the start, later than the last reveal slot (7499), so once
        // all checks have reported the final step runs after every reveal; elapsed time is clamped
        // at zero as for the checks.
        int deltaLimit = 7500 + new Random().nextInt(1500);
        handler.postDelayed(wrapInWeakTask(new androidx.core.content.res.a_2(11, this, wifiInfoList)), Math.max(0, deltaLimit - (currentPos - scanStartTime)));
    }

    /**
     * isScanning wins over isSafe; a scanning icon starts the rotate animation, and any other
     * state clears it so the icon stops spinning.
     */
    public static void setSecurityIcon(ImageView iconImage, boolean isScanning, boolean isSafe) {
        int icon;
        if (isScanning) {
            icon = R.drawable.ic_vector_security_scanning;
        } else if (isSafe) {
            icon = R.drawable.ic_vector_security_safe;
        } else {
            icon = R.drawable.ic_vector_security_warn;
        }
        iconImage.setImageResource(icon);
        if (isScanning) {
            final Context context = iconImage.getContext();
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
            iconImage.startAnimation(operatingAnim);
        } else {
            iconImage.clearAnimation();
        }
    }

    @Override
    public final void onDestroy() {
        // Clears pending reveals before the activity goes away so none run against destroyed
        // views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The activity is held only through a WeakReference, so a runnable still waiting in the
     * handler does not keep it from being collected.
     */
    public final WeakRefRunnable wrapInWeakTask(Runnable runnable) {
        WeakReference<WifiSecurityMainActivity> weakRef = new WeakReference<>(this);
        return new WeakRefRunnable(14, weakRef, runnable);
    }


    /**
     * View holder for one line of a risk-message list, inflated from its item layout into the
     * parent.
     */
    public static final class RiskMessageViewHolder extends RecyclerView.ViewHolder {

        public final TextView riskMessageText;

        public RiskMessageViewHolder(@NonNull ViewGroup parent) {
            super(IabStateNames.inflate(parent, R.layout.list_item_wifi_risk_item, parent, false));
            riskMessageText = itemView.findViewById(R.id.tv_risk_message);
        }
    }
}
