/*
 * Compound widget for one scan item: a 50 dp square inflated layout with a spinning circle, an
 * icon, a scan face and a result face that can be flipped, and a progress overlay with a number.
 * startRotation switches to the spinning circle and builds a single endless rotation animator on
 * first use, reusing it afterwards. setNumber shows a count and flips from the scan face to the
 * result face. The progress setters only change the overlay number's text and colour.
 */
package ora.lib.junkclean.ui.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import utils.DensityUtils;

public class TripleView extends LinearLayout {
    /**
     * Milliseconds per full turn of the circle; with linear pacing and endless repeats, the circle
     * spins at a steady one turn per second.
     */
    public final long animDuration = 1000;
    public final FrameLayout progressLayout;
    public final ImageView emptyCircleView;
    public final ImageView circleView;
    public final ImageView iconView;
    public final RelativeLayout scanLayout;
    public final RelativeLayout resultLayout;
    public final TextView numberView;
    public final TextView progressNumView;
    /**
     * Null until the first startRotation call, then kept and reused.
     */
    public ObjectAnimator rotateAnimator;

    public TripleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflated with no parent and then added with explicit 50 dp params, so the size is set in
        // code rather than by the inflated root.
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.view_item_triple, null);
        int size = DensityUtils.dpToPx(context, 50f);
        addView(view, new LayoutParams(size, size));

        emptyCircleView = findViewById(R.id.iv_circle_empty);
        circleView = findViewById(R.id.iv_circle);
        iconView = findViewById(R.id.iv_icon);
        scanLayout = findViewById(R.id.rl_scan);
        resultLayout = findViewById(R.id.rl_result);
        numberView = findViewById(R.id.tv_num);
        progressLayout = findViewById(R.id.fl_progress);
        // The progress overlay starts hidden, and this class only ever hides it.
        progressLayout.setVisibility(GONE);
        progressNumView = findViewById(R.id.tv_progress_num);
    }

    public final void startRotation() {
        progressLayout.setVisibility(GONE);
        circleView.setVisibility(VISIBLE);
        emptyCircleView.setVisibility(GONE);
        iconView.setAlpha(1.0f);
        if (rotateAnimator == null) {
            // The rotation runs from 0 to 359 rather than 360, so the last frame is not the same
            // angle as the first frame of the next repeat.
            rotateAnimator = ObjectAnimator.ofFloat(circleView, View.ROTATION, 0, 359);
            rotateAnimator.setDuration(animDuration);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // The isStarted check stops a second call from restarting the spin from 0 while it is
        // already running.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Deprecated
    public void setNumber(int size) {
        numberView.setText(String.valueOf(size));

        AnimatorSet setRight = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.flip_anim_in);
        AnimatorSet setLeft = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.flip_anim_out);
        // Camera distance scales with screen density so the 3D flip keeps the same apparent depth;
        // at density 2 it is 3200.
        float scale = getResources().getDisplayMetrics().density * 1600;
        scanLayout.setCameraDistance(scale);
        resultLayout.setCameraDistance(scale);
        setLeft.setTarget(scanLayout);
        setRight.setTarget(resultLayout);
        setLeft.start();
        setRight.start();
        // The result face is made visible so the incoming flip animation can be seen.
        resultLayout.setVisibility(VISIBLE);
    }

    public void setProgressNum(int num) {
        progressNumView.setText(String.valueOf(num));
    }

    public void setProgressNumColor(@ColorInt int color) {
        progressNumView.setTextColor(color);
    }
}
