/*
 * Shows a virus-pattern update from start to finish for VirusPatternUpdatePresenter, which
 * @PresenterBinding attaches. onCreate binds the views and creates the main-thread handler, then
 * calls startUpdate. The callbacks showUpdating, onNoNeedToUpdate, showUpdateFailed and
 * showUpdateComplete each paint the status bar white and swap the status text, Lottie animation,
 * result images and action button. showUpdating stores scanStartTime, which onNoNeedToUpdate uses
 * with handler to keep the updating state on screen for at least two seconds; onDestroy clears
 * that handler. showUpdateComplete plays a four-second progress animation and reveals the result
 * only at its end.
 */
package ora.lib.antivirus.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.click.ViewClickListener;
import app.ui.actions.ClickDispatcher;
import app.ui.callback.MultiTargetAnimationUpdater;
import app.ui.callbacks.AnimationUpdateHandler;
import app.ui.callbacks.ProgressAnimationUpdateListener;
import app.ui.callbacks.ViewClickHandler;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.applovin.exoplayer2.ui.m_2;
import com.welvelix.common.ui.view.TitleBar;

import base.BaseActivity;

import contract.VirusPatternUpdatePresenterContract;
import contract.VirusPatternUpdateView;

import ora.lib.antivirus.ui.presenter.VirusPatternUpdatePresenter;

import mvp.PresenterBinding;

import utils.DensityUtils;
import utils.DeviceUtils;

import state.AppState;

@PresenterBinding(VirusPatternUpdatePresenter.class)
public class VirusPatternUpdateActivity extends BaseActivity<VirusPatternUpdatePresenterContract> implements VirusPatternUpdateView {

    /**
     * Start value of the completion progress animation, also passed as the second argument to
     * ProgressAnimationUpdateListener.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Created in onCreate and cleared in onDestroy; it carries the delayed task posted by
     * onNoNeedToUpdate.
     */
    public Handler handler;
    /**
     * Set only by showUpdating; onNoNeedToUpdate measures the minimum display time from it.
     */
    public long scanStartTime;

    public LottieAnimationView animationView;
    public ImageView okImageView;
    public ImageView failedImageView;
    public TextView statusText;
    public TextView detailsText;
    public Button actionButton;
    public View textArea;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_virus_pattern_update);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleConfig = titleBar.getConfigure();
        titleConfig.setTitle(R.string.title_virus_definitions_update);
        titleConfig.setBackClickListener(new ClickDispatcher(this, 3));
        titleConfig.apply();

        animationView = findViewById(R.id.lottie_animation);
        okImageView = findViewById(R.id.iv_ok);
        statusText = findViewById(R.id.tv_status);
        detailsText = findViewById(R.id.tv_details);
        actionButton = findViewById(R.id.btn_action);
        failedImageView = findViewById(R.id.iv_image_failed);
        textArea = findViewById(R.id.v_text_area);
        // The handler and every view field are assigned before startUpdate, the first call into
        // the presenter here.
        handler = new Handler(Looper.getMainLooper());

        getPresenter().startUpdate();
    }

    @Override
    public final void onDestroy() {
        // Drops a pending delayed task so it cannot run after the views are gone.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final void onNoNeedToUpdate() {
        DeviceUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));

        // If showUpdating never ran, scanStartTime is still 0, so the elapsed time is huge and the
        // result shows at once.
        long delay = System.currentTimeMillis() - scanStartTime;
        if(delay >= 2000) {
            showNoNeedToUpdate();
        } else {
            // Keep the updating animation visible for at least two seconds
            handler.postDelayed(new androidx.appcompat.widget.j_2(this,12), 2000 - delay);
        }
    }

    public final void showNoNeedToUpdate() {
        // A repeat count of 0 makes the next animation play once, replacing the infinite loop set
        // by showUpdating.
        animationView.setRepeatCount(0);
        animationView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.text_no_need_update_pattern);
        // The version name comes from AppState.settings, with "0" when none is stored.
        detailsText.setText(Html.fromHtml(getString(R.string.text_pattern_version, AppState.settings.getString(this, "pattern_version_name", String.valueOf(0)))));
        animationView.setAnimation(R.raw.lottie_virus_pattern_no_need_update);
        animationView.playAnimation();

        actionButton.setText(R.string.ok);
        actionButton.setOnClickListener(new com.facebook.login.d_2(this, 5));
        actionButton.setVisibility(View.VISIBLE);

        // The text area and then the button each slide from 0 up to -30 dp, converted to pixels
        // for this display, over one second and in parallel.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textArea,View.TRANSLATION_Y, 0, -DensityUtils.dpToPx(this, 30.0f));
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        objectAnimator = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, 0, -DensityUtils.dpToPx(this, 30.0f));
        objectAnimator.setDuration( 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        // A third one-second 0 to 1 animator runs alongside the slides and hands its values to
        // MultiTargetAnimationUpdater.
        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.addUpdateListener(new MultiTargetAnimationUpdater(this, 1));
        alphaAnimator.setDuration(1000);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.start();
    }

    @Override
    public final String getPageName() {
        // Returns null as the page name.
        return null;
    }

    @Override
    public final void showUpdateFailed() {
        DeviceUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));

        // Failure swaps the animation for the failed image, and the action button reappears
        // labelled retry.
        failedImageView.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.GONE);
        statusText.setText(R.string.text_pattern_update_failed_title);
        detailsText.setText(R.string.text_pattern_update_failed_details);
        actionButton.setText(R.string.retry);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new ViewClickListener(this, 3));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void showUpdating() {
        DeviceUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));

        // The start time recorded here is what onNoNeedToUpdate compares against.
        scanStartTime = System.currentTimeMillis();
        // Hides what showUpdateFailed may have shown, so the screen stays consistent if updating
        // starts again after a failure.
        failedImageView.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.updating);
        detailsText.setText(null);
        animationView.setAnimation(R.raw.lottie_virus_pattern_scan);
        // Loops until a result method changes the repeat count or cancels the animation.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    @Override
    public final void showUpdateComplete() {
        DeviceUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));

        actionButton.setText(R.string.ok);
        // The listener is set now, but the button stays hidden until the progress animation ends.
        actionButton.setOnClickListener(new ViewClickHandler(this, 0));
        detailsText.setText(R.string.text_update_virus_definitions);

        // Runs from 0 to 100 over four seconds, easing at both ends, and passes each value to
        // ProgressAnimationUpdateListener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(INITIAL_VALUE, 100);
        valueAnimator.addUpdateListener(new ProgressAnimationUpdateListener(this, INITIAL_VALUE));
        valueAnimator.setDuration(4000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The anonymous subclass overrides onAnimationEnd, so everything inside it happens once
        // the four-second progress is over.
        valueAnimator.addListener(new PatternAnimationListener(this) { // NOSONAR
            @Override
            public final void onAnimationEnd(Animator animator) {
                // Stops the looping update animation before hiding it.
                animationView.cancelAnimation();
                animationView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setText(R.string.text_update_complete);
                detailsText.setText(Html.fromHtml(getString(R.string.text_pattern_version, AppState.settings.getString(VirusPatternUpdateActivity.this, "pattern_version_name", String.valueOf(0)))));

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                // Inside this anonymous class, this is the listener, so m_2 here and
                // AnimationUpdateHandler below receive the listener rather than the activity.
                valueAnimator.addUpdateListener(new m_2(this, 1));
                valueAnimator.setDuration(700);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // The ok image becomes visible just before its 700 ms animator starts.
                okImageView.setVisibility(View.VISIBLE);
                valueAnimator.start();


                // Uses the dpToPx overload without a context, unlike showNoNeedToUpdate.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textArea, View.TRANSLATION_Y, 0.0f, -DensityUtils.dpToPx(30.0f));
                objectAnimator.setDuration(1000);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();

                // The button starts 30 dp below its place and ends 50 dp above it, an 80 dp travel
                // in one second.
                objectAnimator = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, DensityUtils.dpToPx(30.0f), -DensityUtils.dpToPx(50.0f));
                objectAnimator.setDuration(1000);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();

                valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                valueAnimator.addUpdateListener(new AnimationUpdateHandler(this, 0));
                valueAnimator.setDuration(1000);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.start();
            }

        });
        valueAnimator.start();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void finish() {
        // Every finish first passes this activity and the name I_VirusPatternUpdate to d_2.b().h,
        // then closes the activity.
        com.adtiny.core.d_2.b().h(this, "I_VirusPatternUpdate", null);
        super.finish();
    }


    /** End of the update progress; the animations it starts reach the screen through activity. */
    public static class PatternAnimationListener extends AnimatorListenerAdapter {
        /**
         * The activity given at construction, fixed for the listener's lifetime.
         */
        public final VirusPatternUpdateActivity activity;

        public PatternAnimationListener(VirusPatternUpdateActivity activity) {
            this.activity = activity;
        }
    }
}
