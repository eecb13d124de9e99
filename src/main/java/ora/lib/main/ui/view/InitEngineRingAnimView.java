/*
 * Draws a rounded arc in the primary color on a circle centred in the view, starting at the top
 * and spanning sweepAngle degrees. animateSweep runs a ValueAnimator between two angles and passes
 * its updates to a ViewAnimationUpdater built with this view. A new sweep cancels the set that is
 * still running. onMeasure fits the radius inside the smaller side of the view, less the stroke
 * width.
 */
package ora.lib.main.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import utils.DensityUtils;

import app.ui.callback.ViewAnimationUpdater;

public class InitEngineRingAnimView extends View {

    
    public static final int DEFAULT_FLAG = 0;

    
    public float lastSweepAngle = 0;
    
    public float sweepAngle = 0;
    
    /**
     * The 218 dp starting radius only holds until onMeasure replaces it.
     */
    public int radius = DensityUtils.dpToPx(getContext(), 218);
    
    public final Paint paint = new Paint();
    
    public final int strokeWidth = DensityUtils.dpToPx(getContext(), 5);

    
    public AnimatorSet animatorSet;

    public InitEngineRingAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    
    /**
     * A null interpolator falls back to linear, so the angle changes in proportion to elapsed
     * time.
     */
    public final void animateSweep(float from, float to, long animationDuration, @Nullable AccelerateInterpolator interpolator) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(animationDuration);
        if (interpolator == null) {
            valueAnimator.setInterpolator(new LinearInterpolator());
        } else {
            valueAnimator.setInterpolator(interpolator);
        }
        valueAnimator.addUpdateListener(new ViewAnimationUpdater(this, 1));
        // The old set is cancelled first, so two sweeps never drive the same view at once.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The box has side 2*radius around the centre. For example, a 400x300 px view with a 15 px
        // stroke gives radius (300-15)/2 = 142 (integer division), so the box spans x 58..342 and
        // y 8..292.
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        paint.setColor(colorPrimary);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // A start angle of -90 puts the arc's start at 12 o'clock, and a positive sweep runs
        // clockwise; useCenter false draws only the outline, with no wedge.
        canvas.drawArc(rectF, -90, sweepAngle, false, paint);
        lastSweepAngle = sweepAngle;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stroke is centred on the arc, so subtracting its width keeps the outer half of the
        // stroke inside the view.
        int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight()) - strokeWidth;
        radius = minSize / 2;
    }
}
