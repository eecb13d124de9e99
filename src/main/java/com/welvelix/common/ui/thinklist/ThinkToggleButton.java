package com.welvelix.common.ui.thinklist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

/**
 * An on/off switch drawn as a track with a round thumb. turnOn and turnOff change the state, with
 * the thumb sliding when animated, and tell the listener whenever the state changes.
 */
public class ThinkToggleButton extends View {

    public interface Listener {
        void onToggled(boolean isOn);
    }

    public boolean on;
    public float thumbPosition;
    public Listener listener;
    public ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ThinkToggleButton(Context context) {
        this(context, null);
    }

    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setThinkToggleButtonListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return on;
    }

    public void turnOn(boolean animate) {
        setState(true, animate);
    }

    public void turnOff(boolean animate) {
        setState(false, animate);
    }

    private void setState(boolean on, boolean animate) {
        boolean changed = this.on != on;
        this.on = on;
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        if (animate && changed) {
            animator = ValueAnimator.ofFloat(thumbPosition, target);
            animator.setDuration(200L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    thumbPosition = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            thumbPosition = target;
            invalidate();
        }
        if (changed && listener != null) {
            listener.onToggled(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(ContextCompat.getColor(getContext(), on ? R.color.th_toggle_on : R.color.th_toggle_off));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.th_toggle_thumb));
        float cx = getPaddingLeft() + radius + thumbPosition * (width - 2 * radius);
        canvas.drawCircle(cx, getPaddingTop() + radius, radius * 0.8f, paint);
    }
}
