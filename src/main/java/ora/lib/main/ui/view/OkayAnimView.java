/*
 * Draws a check-mark animation: a white arc on a circle with a 22.5 dp radius, plus a tick of two
 * strokes traced between three precomputed points. Each size change recomputes the centre, the
 * circle bounds and the tick points, clears drawingCheck and checkDone, and starts a 340 ms linear
 * animator from -90 to 210. The animator's update and end listeners get this view. onDraw reads
 * the public fields drawingCheck, progress, arcStartAngle and arcSweepAngle, so outside code
 * steers each frame by setting them. AnimationEndListener calls the OkayAnimViewListener set
 * through setmOkayAnimViewListener.
 */
package ora.lib.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import common.Logger;

import utils.DensityUtils;

import xl.OkayAnimEndListener;
import xl.ProgressUpdateListener;

public class OkayAnimView extends View {
    public static final Logger LOG = new Logger("OkayAnimView");

    public boolean drawingCheck;

    public float radius;
    public float strokeWidth;

    public float centerX;
    public float centerY;
    public float lineStartX;
    public float lineStartY;
    public float lineMidX;
    public float lineMidY;
    public float lineEndX;
    public float lineEndY;

    public Paint arcPaint;
    public Paint checkPaint;
    public float progress;
    /**
     * progress runs from 0 to 100: the first 35 units trace the short stroke, and the remaining 65
     * trace the long one.
     */
    public final float lineThreshold = 35;
    public boolean checkDone;
    public float arcStartAngle;
    public float arcSweepAngle;

    public OkayAnimViewListener listener;
    public RectF circleBounds;

    public OkayAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        radius = DensityUtils.dpToPx(context, 22.5f);
        strokeWidth = DensityUtils.dpToPx(context, 3f);

        arcPaint = new Paint();
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setAntiAlias(true);

        checkPaint = new Paint();
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(strokeWidth);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(-90, 210);
        animator.setDuration(340);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.addListener(new OkayAnimEndListener(this));
        // The arc keeps a fixed length of 60 degrees, while the animator's range of -90 to 210
        // covers 300 degrees.
        arcSweepAngle = 60;
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawingCheck) {
            // For the first stroke, progress 17.5 gives 17.5/35 = 0.5, so the moving end sits
            // halfway from the start point to the mid point.
            if (progress < lineThreshold) {
                float x = lineStartX + (lineMidX - lineStartX) * progress / lineThreshold;
                float y = lineStartY + (lineMidY - lineStartY) * progress / lineThreshold;
                canvas.drawLine(lineStartX, lineStartY, x, y, checkPaint);
            } else {
                // For the second stroke, progress 67.5 gives (67.5-35)/65 = 0.5, so the moving end
                // sits halfway from the mid point to the end point, and the first stroke is drawn
                // whole.
                float x1 = lineMidX + (lineEndX - lineMidX) * (progress - lineThreshold) / (100 - lineThreshold);
                float y1 = lineMidY + (lineEndY - lineMidY) * (progress - lineThreshold) / (100 - lineThreshold);
                // drawLines takes pairs of points, so the mid point appears twice to join the two
                // segments.
                canvas.drawLines(new float[]{lineStartX, lineStartY, lineMidX, lineMidY, lineMidX, lineMidY, x1, y1},
                        checkPaint);
            }
        }
        // The arc is drawn after the tick on every frame, so it lies on top wherever the two
        // overlap.
        canvas.drawArc(circleBounds, arcStartAngle, arcSweepAngle, false, arcPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Width and height are halved with integer division before they become floats, so an odd
        // size puts the centre half a pixel left or up.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        circleBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // The tick points are fractions of the radius, so the check scales with the circle. With
        // radius 45 px, start is at (cx-20.6, cy+1.9), mid at (cx-6.4, cy+16.5) and end at
        // (cx+22.5, cy-10.5); y grows downward, so the tick dips and then rises.
        lineStartX = centerX - (float) (0.458 * radius);
        lineStartY = centerY + (float) (0.042 * radius);
        lineMidX = centerX - (float) (0.142 * radius);
        lineMidY = centerY + (float) (0.367 * radius);
        lineEndX = centerX + (float) (0.500 * radius);
        lineEndY = centerY - (float) (0.233 * radius);

        // Each resize restarts the animation, and the tick stays hidden until drawingCheck is set
        // again.
        drawingCheck = false;
        checkDone = false;
        startAnimation();
    }

    public void setmOkayAnimViewListener(OkayAnimViewListener listener) {
        this.listener = listener;
    }

    /**
     * AnimationEndListener calls this with the view whose animation has ended.
     */
    public interface OkayAnimViewListener {
        void onOkayAnimEnd(OkayAnimView animView);
    }
}
