/*
 * Full-screen landing step that shows a loading spinner on each resume. It then either starts a
 * countdown timer for an interstitial or app-open ad, or posts a delayed task two seconds later.
 * An ad is tried only when the remote flag is on, the app has a recorded launch and the user is
 * not pro, and adRequested blocks a second attempt on later resumes. finishLanding closes the
 * screen with no transition.
 */
package ora.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.helper.widget.a_2;

import analytics.Analytics;

import checker.ProUserChecker;

import appopen.AppOpenAdManager;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;

import app.main.AppOpenAdTimer;
import app.main.AppOpenInterstitialTimer;

import java.util.HashMap;

import common.Logger;

import mvp.Presenter;

import remoteconfig.RemoteConfig;

public class BackToFrontLandingActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = new Logger("BackToFrontLandingActivity");
    /**
     * Main-thread handler for the delayed task posted at the end of onResume.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CountDownTimer countDownTimer;
    public ProgressBar progressBar;
    /**
     * Set when the first ad attempt starts and not reset here, so later resumes of the same
     * instance return early without posting the delayed task.
     */
    public volatile boolean adRequested = false;
    /**
     * Reset to false in onCreate; while it is true, onResume skips the ad check and goes straight
     * to the delayed task.
     */
    public volatile boolean adPending = false;

    public final void finishLanding() {
        LOG.debug("==> afterShowAppOpenAd");
        // Calling overridePendingTransition(0, 0) right after finish makes the screen close with
        // no exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
        // Back presses are ignored on the landing screen
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        d_2.b().i(this);

        setContentView(R.layout.activity_landing);
        progressBar = findViewById(R.id.pb_loading);

        adPending = false;
    }

    @Override
    public final void onPause() {
        LOG.debug("==> onPause");
        // The spinner is hidden while paused, and onResume shows it again.
        progressBar.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOG.debug("==> onResume");
        progressBar.setVisibility(View.VISIBLE);
        if (!adPending) {
            Logger logger = AppOpenAdManager.LOG;
            if (RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                // A missing preferences object counts as zero launches, which skips the ad.
                int launchTimes = sharedPreferences != null ? sharedPreferences.getInt("launch_times", 0) : 0;
                if (launchTimes > 0 && !ProUserChecker.isPro(this)) {
                    //requesting and couldn't request repeatedly
                    if (adRequested) return;
                    adRequested = true;

                    if (AppOpenAdManager.shouldShowInterstitial()) {
                        Analytics tracker = Analytics.getInstance();
                        HashMap map = new HashMap<>();
                        map.put("content_type", "Interstitial");
                        tracker.logEvent("show_aod_back_to_front", map);
                        // Each branch logs which ad type was tried, then builds its timer with
                        // this activity and the ad load timeout.
                        countDownTimer = new AppOpenInterstitialTimer(this, AppOpenAdManager.getLoadTimeout());
                    } else {
                        Analytics tracker = Analytics.getInstance();
                        HashMap map = new HashMap<>();
                        map.put("content_type", "AppOpen");
                        tracker.logEvent("show_aod_back_to_front", map);
                        countDownTimer = new AppOpenAdTimer(this, AppOpenAdManager.getLoadTimeout());
                    }
                    countDownTimer.start();
                    // Returning here skips the two-second delayed task.
                    return;
                }
            }
        }
        // Reached when no ad is tried: an ad is pending, the remote flag is off, there is no
        // recorded launch, or the user is pro. The task runs after 2000 ms.
        handler.postDelayed(new a_2(this, 20), 2000L);
    }
}
