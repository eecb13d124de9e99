package com.welvelix.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that, while flashing is enabled, sweeps a bright band across itself again and again to
 * draw the eye.
 */
public class FlashButton extends AppCompatButton {
    public boolean flashEnabled;
    public float flashProgress;
    public ValueAnimator flashAnimator;
    private final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlashButton(Context context) {
        super(context);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlashEnabled(boolean enabled) {
        this.flashEnabled = enabled;
        if (enabled) {
            startFlash();
        } else {
            stopFlash();
        }
    }

    private void startFlash() {
        if (flashAnimator != null || !isAttachedToWindow()) {
            return;
        }
        flashAnimator = ValueAnimator.ofFloat(0f, 1f);
        flashAnimator.setDuration(1500L);
        flashAnimator.setStartDelay(500L);
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flashProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        flashAnimator.start();
    }

    private void stopFlash() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flashEnabled) {
            startFlash();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFlash();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flashAnimator == null || getWidth() == 0) {
            return;
        }
        float bandWidth = getHeight();
        float x = -bandWidth + flashProgress * (getWidth() + bandWidth);
        flashPaint.setShader(new LinearGradient(x, 0, x + bandWidth, 0,
                new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + bandWidth, getHeight(), flashPaint);
    }
}
