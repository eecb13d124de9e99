/*
 * Shows a boosting screen for the game passed in the "start_game_app" extra: a two-second
 * ValueAnimator drives the progress while a looping Lottie animation plays. When guarded is true
 * on resume, the screen switches to the guarded state and shows the elapsed minutes since
 * startTime. The main screen launches it with single-top, so onNewIntent resets guarded, cancels
 * the current animator and starts a fresh run for the new game. stopAnimation detaches and cancels
 * both animations and runs from onDestroy and on back press. Every finish first calls the ad
 * helper with the "I_GameAssistant" key.
 */
package ora.lib.gameassistant.ui.activity;

import tasks.GameOpenTask;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.callbacks.ProgressAnimationUpdateListener;
import app.ui.callbacks.ViewClickHandler;

import base.BaseActivity;

import app.ui.callbacks2.GameAnimEndListener;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.airbnb.lottie.LottieAnimationView;

import common.Logger;

import h0.IconTransformation;

import imageloader.ImageLoader;

import ora.lib.gameassistant.model.GameApp;

import com.bumptech.glide.request.RequestOptions;

import mvp.Presenter;

import utils.DeviceUtils;

public class GameAssistantAnimActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = new Logger("GameAssistantAnimActivity");
    public View guardedView;
    public View boostingView;
    public TextView percentageView;
    public TextView minutesView;
    public LottieAnimationView animationView;
    public Button closeButton;
    public GameOpenTask task;
    public GameApp gameApp;
    /**
     * Millisecond timestamp that onResume subtracts from the current time.
     */
    public long startTime;
    public ValueAnimator animator;
    /**
     * When true, onResume shows the guarded view instead of the boosting view; onNewIntent sets it
     * back to false.
     */
    public boolean guarded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
        // super.onCreate and setContentView install the content.
        this.supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_anim);
        DeviceUtils.applyStatusBarStyle(this.getWindow());
        DeviceUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.bg_game_assistant));
        gameApp = this.getIntent().getParcelableExtra("start_game_app");
        // Without a game there is nothing to show, so the activity closes before any view is
        // looked up.
        if (gameApp == null) {
            finish();
            return;
        }
        minutesView = this.findViewById(R.id.tv_min_value);
        boostingView = this.findViewById(R.id.v_boosting);
        guardedView = this.findViewById(R.id.v_guarded_state);
        ImageView ivIcon = this.findViewById(R.id.iv_app);
        percentageView = this.findViewById(R.id.tv_percentage);

        // The GameApp itself is the image model, so the icon is resolved from its package.
        ImageLoader.with(this).load(gameApp).apply(new RequestOptions().transform(new IconTransformation())).into(ivIcon);
        closeButton = this.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ViewClickHandler(this, 10));

        animationView = this.findViewById(R.id.lottie_animation);
        // The Lottie view plays its full range and repeats forever; the timed phase comes from the
        // separate ValueAnimator.
        animationView.setMinAndMaxProgress(0.0F, 1.0F);
        animationView.setScaleType(LottieAnimationView.ScaleType.CENTER_CROP);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setAnimation("lottie/game_boost/data.json");
        animationView.setImageAssetsFolder("lottie/game_boost/images");
        new Handler(Looper.getMainLooper());

        startAnimation();
    }

    @Override
    public final void onDestroy() {
        stopAnimation();
        if (task != null) {
            task.cancel(true);
            task.listener = null;
            task = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike onCreate, a missing game here leaves the activity and its running animation
        // unchanged.
        gameApp = intent.getParcelableExtra("start_game_app");
        if (gameApp == null) {
            return;
        }

        guarded = false;

        // Listeners are removed before cancel because ValueAnimator.cancel would otherwise call
        // the previous run's end listener.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        startAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (guarded) {
            boostingView.setVisibility(View.GONE);
            guardedView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            // The value is in milliseconds: 150000 / 60000 gives 2 minutes, and anything under
            // 60000 is raised to 1.
            long seconds = System.currentTimeMillis() - startTime;
            int minutes = (int) (seconds / (1000 * 60));
            if (minutes < 1) {
                minutes = 1;
            }
            minutesView.setText(String.valueOf(minutes));
        }
    }

    @Override
    public final void onBackPressed() {
        stopAnimation();
        finish();
    }

    /**
     * Puts the views back into the boosting state and starts a new 2000 ms animator from 0 to 1,
     * with an update listener and an end listener that both hold this activity.
     */
    public final void startAnimation() {
        boostingView.setVisibility(View.VISIBLE);
        guardedView.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(2000L);
        animator.addUpdateListener(new ProgressAnimationUpdateListener(this, 1));
        animator.addListener(new GameAnimEndListener(this));
        animator.start();
    }

    /**
     * The null checks let this run from onDestroy even when onCreate returned early, before the
     * animator and views were set.
     */
    public final void stopAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    @Override
    public final void finish() {
        d_2.b().h(this, "I_GameAssistant", null);
        super.finish();
    }
}
