/*
 * A screen that runs a network speed test through its bound presenter and shows the results.
 * onCreate wires up the views and, only on a fresh start, asks the presenter to start the test.
 * The presenter then calls back through the view contract for preparation, start, speed updates,
 * completion or failure of each phase, and location info. Each speed update sets a text field,
 * adds a chart point and moves the gauge. When the upload completes or fails, an analytics event
 * with both outcomes and speeds is logged and a delayed task is posted. Back asks for confirmation
 * while a test runs, and onDestroy clears pending posts and stops the test.
 */
package ora.lib.networkspeed.ui.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import callback.ActivityCallback;

import mvp.view.SpeedTestPresenterContract;
import mvp.view.SpeedTestViewContract;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networkspeed.ui.view.GaugeAnimatorListener;
import ora.lib.networkspeed.ui.view.GaugeView;

import mvp.PresenterBinding;

import speedtest.SpeedChartHelper;

import util.MapUtils;

import analytics.Analytics;

import em.SpeedFormatter;

import locale.LocaleHelper;

import yj.SizeAndUnit;

import speedgauge.GaugeListener;

import app.ui.callback.ViewAnimationUpdater;
import app.ui.callback.ViewIntAnimationUpdater;

import app.ui.actions.ActionClickListener;

import app.ui.sticky.ClickDispatcher;

import app.ui.listener.ExitDialogClickListener;

import dm.ChainAnimatorListener;

@PresenterBinding(NetworkSpeedTestPresenter.class)
public class NetworkSpeedTestMainActivity extends BaseActivity<SpeedTestPresenterContract> implements SpeedTestViewContract, ActivityCallback {
    public static final int INIT_VALUE = 0;

    /**
     * This handler runs on the main looper and carries the task posted after the upload ends;
     * onDestroy removes all its callbacks and messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * reportTestResult reads these flags, and both start false, so a phase that never completes is
     * reported as a failure.
     */
    public boolean downloadSucceeded = false;
    public boolean uploadSucceeded = false;

    public GaugeView gaugeView;
    public TextView subTextView;
    public TextView errorTextView;
    public LottieAnimationView lottieView;
    public View lottieContainer;
    public TextView downloadSpeedView;
    public TextView uploadSpeedView;
    public TextView locateInfoView;
    public TextView ipInfoView;
    public SpeedChartHelper chartHelper;
    /**
     * These hold the last raw speeds from updates or completions, and reportTestResult turns them
     * into text for the event.
     */
    public long downloadSpeed;
    public long uploadSpeed;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showLocationInfo(String ip, String countryCode) {
        // Building a Locale from the app language plus the country code makes getDisplayCountry
        // name the country in that language; for example, language "en" with code "DE" gives
        // "Germany".
        Locale locale = new Locale(LocaleHelper.getLocale().getLanguage(), countryCode);
        locateInfoView.setText(locale.getDisplayCountry());
        ipInfoView.setText(ip);
    }

    @Override
    public final void onUploadStarted() {
        subTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        subTextView.setText(getString(R.string.text_test_upload_speed));
        // The gauge is reset before upload speeds start driving it.
        gaugeView.reset();
    }

    @Override
    public final void onDownloadComplete(long speed) {
        downloadSucceeded = true;
        downloadSpeed = speed;
        String s = formatSpeed(SpeedFormatter.toSummary(speed));
        downloadSpeedView.setText(s);
        // Chart points are the raw speed divided by 1024*1024; for example, 5,242,880 gives 5.0.
        chartHelper.addDownloadPoint((float) speed / (float) (1024 * 1024));
        gaugeView.reset();
    }

    @Override
    public final void onUploadSpeedUpdated(long speed) {
        uploadSpeed = speed;
        String s = formatSpeed(SpeedFormatter.toSummary(speed));
        uploadSpeedView.setText(s);
        chartHelper.addUploadPoint((float) speed / (float) (1024 * 1024));
        // The gauge receives 2 here, and 1 in onDownloadSpeedUpdated.
        gaugeView.setSpeed(speed, 2);
    }

    @Override
    public final void onLocationInfoFailed() {
        locateInfoView.setText(getString(R.string.text_unknown));
        ipInfoView.setText(getString(R.string.text_unknown));
    }

    @Override
    public final void onUploadFailed() {
        // A failed upload still reports, with the flag false, so the event is logged whether the
        // upload succeeds or fails.
        uploadSucceeded = false;
        reportTestResult();

        gaugeView.reset();
        subTextView.setVisibility(View.GONE);
        // The same task is posted 1000 ms later on both upload success and upload failure, and
        // onDestroy removes it if the activity goes first.
        handler.postDelayed(new androidx.core.widget.a_2(this, 10), 1000);
    }

    @Override
    public final void onUploadComplete(long netSpeed) {
        // The flag and the final speed are set before reportTestResult, so the event carries the
        // final upload values.
        uploadSucceeded = true;
        uploadSpeed = netSpeed;
        chartHelper.addUploadPoint((float) netSpeed / (float) (1024 * 1024));
        reportTestResult();

        String s = formatSpeed(SpeedFormatter.toSummary(netSpeed));
        uploadSpeedView.setText(s);
        handler.postDelayed(new androidx.core.widget.a_2(this, 10), 1000);

        gaugeView.reset();
        subTextView.setVisibility(View.GONE);

        // Only a successful upload stores the completion time, in a private preferences file;
        // apply writes it asynchronously.
        long now = System.currentTimeMillis();
        SharedPreferences preferences = getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("last_network_speed_test_time", now);
            editor.apply();
        }
    }

    @Override
    public final void onDownloadFailed() {
        // A failed download only resets the gauge and the flag; unlike a failed upload, it logs no
        // event.
        gaugeView.reset();
        downloadSucceeded = false;
    }

    @Override
    public final void onDownloadStarted() {
        subTextView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        subTextView.setText(getString(R.string.text_test_download_speed));
        gaugeView.reset();
    }

    @Override
    public final void onDownloadSpeedUpdated(long speed) {
        downloadSpeed = speed;
        String s = formatSpeed(SpeedFormatter.toSummary(speed));
        downloadSpeedView.setText(s);
        chartHelper.addDownloadPoint((float) speed / (float) (1024 * 1024));
        gaugeView.setSpeed(speed, 1);
    }

    @Override
    public final void onTestPrepared(boolean ready) {
        // If the presenter reports it is not ready, the screen closes.
        if (ready) {
            // The gauge is looked up here, not in onCreate, so callbacks that use gaugeView depend
            // on this running first.
            gaugeView = (GaugeView) findViewById(R.id.gaugeView);
            gaugeView.setListener(new GaugeListener(this));
            GaugeView gauge = gaugeView;
            // sweep the gauge in, then fade in the rest of it
            ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0.0F, 270.0F);
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
            // The fade lasts half the sweep; with animationDuration at 1000 ms it takes 500 ms.
            sweepAnimator.setDuration(gauge.animationDuration).addUpdateListener(new ViewAnimationUpdater(gauge, 2));
            // Only sweepAnimator is started here; alphaAnimator goes to the listener attached to
            // the sweep.
            sweepAnimator.addListener(new ChainAnimatorListener(gauge, alphaAnimator));
            alphaAnimator.setDuration(gauge.animationDuration / 2).addUpdateListener(new ViewIntAnimationUpdater(gauge, 3));
            alphaAnimator.addListener(new GaugeAnimatorListener(gauge));
            sweepAnimator.start();
        } else {
            finish();
        }
    }

    @Override
    public final void finish() {
        // The Lottie animation is cancelled before the activity closes.
        lottieView.cancelAnimation();

        com.adtiny.core.d_2.b().h(this, "I_NetworkSpeedTest", null);
        super.finish();
    }

    /**
     * Each flag maps to "success" or "failure", and both speeds are added as text. For example, a
     * completed download with a failed upload gives download "success" and upload "failure".
     */
    public final void reportTestResult() {
        String downloadStatus;
        boolean downloadOk = downloadSucceeded;
        if (downloadOk) {
            downloadStatus = "success";
        } else {
            downloadStatus = "failure";
        }

        String uploadStatus;
        boolean uploadOk = uploadSucceeded;
        if (uploadOk) {
            uploadStatus = "success";
        } else {
            uploadStatus = "failure";
        }

        Analytics instance = Analytics.getInstance();
        HashMap event = MapUtils.mapOf("speed_test_status_download", downloadStatus, "speed_test_status_upload", uploadStatus);
        event.put("speed_test_download", SpeedFormatter.toText(downloadSpeed));
        event.put("speed_test_upload", SpeedFormatter.toText(uploadSpeed));
        instance.logEvent("network_speed_test_done", event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed_test);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure mTitleConfigure = titleBar.getConfigure();
        mTitleConfigure.setTitle(getString(R.string.title_speed_test));
        mTitleConfigure.setBackClickListener(new ActionClickListener(this, 22));
        mTitleConfigure.apply();
        errorTextView = findViewById(R.id.error_text);
        lottieContainer = findViewById(R.id.lottie_container);
        subTextView = findViewById(R.id.sub_text);
        // The sub text starts fully transparent.
        subTextView.setAlpha(0);
        subTextView.setText(getString(R.string.text_test_download_speed));
        lottieView = (LottieAnimationView) findViewById(R.id.lottie_animation);
        downloadSpeedView = findViewById(R.id.download_speed);
        uploadSpeedView = findViewById(R.id.upload_speed);
        locateInfoView = findViewById(R.id.locate_info);
        ipInfoView = findViewById(R.id.ip_info);
        LineChart chart = findViewById(R.id.SpeedChart);
        chartHelper = new SpeedChartHelper(this, chart);
        lottieContainer.setOnClickListener(new ClickDispatcher(this, 22));
        // A null state means a fresh launch; after recreation the test is not started again and
        // the start event is not logged a second time.
        if (savedInstanceState == null) {
            getPresenter().startSpeedTest();
            Analytics.getInstance().logEvent("ACT_NetworkSpeedTestStart", null);
        }
    }

    @Override
    public final void onDestroy() {
        Handler hander = handler;
        if (hander != null) {
            hander.removeCallbacksAndMessages(null);
        }
        // Stopping the test here ties how long it runs to the life of this activity.
        getPresenter().stopSpeedTest();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While a test runs, back shows the confirmation dialog instead of leaving.
        boolean isDuringSpeedTest = getPresenter().isSpeedTesting();
        if (isDuringSpeedTest) {
            new ExitConfirmDialogFragment().showSafely(this, "ConfirmExitSpeedTestDialogFragment");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Joins value and unit with a space; for example, value "12.5" and unit "MB/s" give "12.5
     * MB/s".
     */
    public static String formatSpeed(SizeAndUnit summary) {
        return String.format("%s %s", summary.value, summary.unit);
    }

    /**
     * The confirmation dialog shown on back during a test; only its negative button has a
     * listener.
     */
    public static class ExitConfirmDialogFragment extends ThinkDialogFragment<NetworkSpeedTestMainActivity> {
        public static final int INIT_VALUE = 0;

        @Override
        public final @NonNull
        Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_network_speed_test);
            builder.setMessage(R.string.dialog_msg_exit_network_speed_test);
            builder.setPositiveButton(R.string.th_continue, null);
            builder.setNegativeButton(R.string.exit, new ExitDialogClickListener(this, 9));
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            // getContext returns null when the fragment is not attached, so the color is changed
            // only while attached.
            Context context = getContext();
            if (context != null) {
                // A missing dialog or button raises NullPointerException, from requireNonNull or
                // from the button call, and it is caught so the dialog still shows with its
                // default color.
                try {
                    Dialog dialog = getDialog();
                    Objects.requireNonNull(dialog);
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
                } catch (NullPointerException ignored) {
                }
            }
        }
    }
}
