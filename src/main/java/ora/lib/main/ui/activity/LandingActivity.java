package ora.lib.main.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import appopen.AppOpenAdManager;

import base.BaseActivity;

import checker.ProUserChecker;

import clean.master.battery.antivirus.ora.R;

import app.main.LandingAppOpenInterstitialTimer;
import app.main.LandingAppOpenTimer;

import common.Logger;

import mvp.Presenter;

import ora.lib.application.ApplicationDelegateManager;

/**
 * The launcher screen. Until the user agreed to the terms it opens the agreement screen. Otherwise
 * it waits for a cold-start ad while its timer runs, then opens the engine-init screen on the first
 * run and the main screen after that. A "jump_feature" intent (from a notification, the widget or
 * a shortcut) is handed on to the main screen with its extras, where the jump checkers open the
 * "to_feature" feature.
 */
public class LandingActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = Logger.create(LandingActivity.class);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CountDownTimer countDownTimer;
    public volatile boolean adPending = false;
    public boolean mainPageOpened = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        com.adtiny.core.d_2.b().i(this);

        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        if (sharedPreferences == null || !sharedPreferences.getBoolean("is_agreement_agreed", false)) {
            mainPageOpened = true;
            startActivity(new Intent(this, AgreementActivity.class));
            finish();
            return;
        }
        int launchTimes = sharedPreferences.getInt("launch_times", 0);
        // The first launch and pro users go straight on; otherwise an ad is waited for until the
        // ad manager's load timeout.
        if (launchTimes <= 0 || ProUserChecker.isProUser(this)) {
            handler.post(this::openMainPage);
            return;
        }
        if (AppOpenAdManager.shouldShowInterstitial()) {
            countDownTimer = new LandingAppOpenInterstitialTimer(this, AppOpenAdManager.getLoadTimeout());
        } else {
            countDownTimer = new LandingAppOpenTimer(this, AppOpenAdManager.getLoadTimeout());
        }
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored on the landing screen
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called when the ad was closed or failed to show.
     */
    public final void finishLanding() {
        LOG.debug("==> finishLanding");
        openMainPage();
    }

    /**
     * Opens the main screen once, handing on a jump intent, and closes the landing screen. Until
     * the engine was initialised the engine-init screen opens instead; it goes on to the main
     * screen itself.
     */
    public final void openMainPage() {
        if (mainPageOpened) {
            return;
        }
        mainPageOpened = true;
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        if (sharedPreferences == null || !sharedPreferences.getBoolean("engine_initialized", false)) {
            startActivity(new Intent(this, InitEngineActivity.class));
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        Intent intent = new Intent(this, ApplicationDelegateManager.instance.config.mainActivityClass);
        Intent landingIntent = getIntent();
        if (landingIntent != null && "jump_feature".equals(landingIntent.getAction())) {
            intent.setAction(landingIntent.getAction());
            if (landingIntent.getExtras() != null) {
                intent.putExtras(landingIntent.getExtras());
            }
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
