/*
 * Displays a hint view telling the user how to turn on notification access, with text built from
 * the app's name. The view is shown by a runnable posted during creation. Any touch-down slides it
 * out of sight, and GuideHideAnimatorListener reacts to that animation. Touches still reach the
 * normal dispatch after the slide starts.
 */
package ora.lib.notificationclean.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import clean.master.battery.antivirus.ora.R;

import interaction.GuideHideAnimatorListener;
import interaction.ShowGuideRunnable;

import ora.lib.notificationclean.ui.view.PermissionEnableGuideView;

import base.BaseActivity;

public class PermissionEnableGuideActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    public PermissionEnableGuideView guideView;
    public Handler handler;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down starts a 1 s slide down by the view's height, and the
        // event is still passed to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int height = this.guideView.getHeight();
            PermissionEnableGuideView permissionEnableGuideView = this.guideView;
            // The view moves from its place down by its own height. For example, a 400 px view
            // ends at translationY 400, below its original position.
            ObjectAnimator animator = ObjectAnimator.ofFloat(permissionEnableGuideView, View.TRANSLATION_Y, 0.0f, height);
            animator.setDuration(1000L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new GuideHideAnimatorListener(this));
            animator.start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_enable_guide);
        this.handler = new Handler();
        PermissionEnableGuideView permissionEnableGuideView = (PermissionEnableGuideView) findViewById(R.id.v_guide_enable_permission);
        this.guideView = permissionEnableGuideView;
        // The description string is formatted with the app name, so the hint names this app.
        permissionEnableGuideView.setText(getString(R.string.desc_tutorial_open, getString(R.string.app_name_big_case)));
        // Posting defers the show step until after onCreate returns.
        this.handler.post(new ShowGuideRunnable(this));
    }

    @Override
    public final void onDestroy() {
        this.guideView.getClass();
        super.onDestroy();
    }
}
