package ora.lib.networkspeed.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.callback.MultiTargetAnimationUpdater;

/**
 * Speed gauge: a 270-degree arc whose filled part shows the current speed on a log scale
 * (1 KB/s at the start, 1 GB/s at the end), in blue for download and green for upload.
 */
public class GaugeView extends View {
    private static final float MAX_SWEEP = 270.0F;
    private static final double MIN_LOG = Math.log10(1024);
    private static final double MAX_LOG = Math.log10(1024.0 * 1024 * 1024);

    /** Length of the intro sweep, ms; the fade that follows lasts half as long. */
    public long animationDuration = 1000;
    /** Sweep of the scale drawn so far, 0 to 270 (the intro animation). */
    public float animatedValue = 0;
    /** Alpha of the speed arc and text, 0 to 255 (the intro fade). */
    public int contentAlpha = 0;
    /** Filled fraction of the scale shown now, 0 to 1. */
    public float fraction = 0;
    public long speed = 0;
    /** 1 download, 2 upload. */
    public int kind = 1;
    public Listener listener;
    private ValueAnimator needleAnimator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Moves the arc to the speed (bytes per second) of the given step. */
    public void setSpeed(long speed, int kind) {
        this.speed = speed;
        this.kind = kind;
        float target = toFraction(speed);
        if (needleAnimator != null) {
            needleAnimator.cancel();
        }
        needleAnimator = ValueAnimator.ofFloat(fraction, target);
        needleAnimator.setDuration(400);
        needleAnimator.addUpdateListener(new MultiTargetAnimationUpdater(this, 3));
        needleAnimator.start();
    }

    public void reset() {
        if (needleAnimator != null) {
            needleAnimator.cancel();
        }
        speed = 0;
        fraction = 0;
        invalidate();
    }

    public static float toFraction(long speed) {
        if (speed <= 1024) {
            return 0;
        }
        double f = (Math.log10(speed) - MIN_LOG) / (MAX_LOG - MIN_LOG);
        return (float) Math.min(1.0, f);
    }

    public static void updateFromAnimator(GaugeView gaugeView, ValueAnimator valueAnimator) {
        gaugeView.fraction = (Float) valueAnimator.getAnimatedValue();
        gaugeView.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12.0F;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        paint.setAlpha(255);
        canvas.drawArc(oval, 135, animatedValue, false, paint);
        paint.setColor(kind == 2 ? Color.rgb(0x2E, 0xB8, 0x5C) : Color.rgb(0x21, 0x6E, 0xF3));
        paint.setAlpha(contentAlpha);
        canvas.drawArc(oval, 135, MAX_SWEEP * fraction, false, paint);
    }

    /** Holder of the screen the gauge belongs to. */
    public interface Listener {
    }
}
