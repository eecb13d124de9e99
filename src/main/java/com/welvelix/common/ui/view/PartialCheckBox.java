package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

/**
 * A check box with a third, partly checked state, for a group whose members are only partly
 * selected. Clicks are left to the owner, which sets the state it computes.
 */
public class PartialCheckBox extends View {
    public static final int CHECKED = 1;
    public static final int UNCHECKED = 2;
    public static final int PARTIALLY_CHECKED = 3;

    public int checkState = UNCHECKED;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PartialCheckBox(Context context) {
        this(context, null);
    }

    public PartialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        int color = checkState == CHECKED ? R.color.th_check_on
                : checkState == PARTIALLY_CHECKED ? R.color.th_check_partial : R.color.th_check_off;
        paint.setColor(ContextCompat.getColor(getContext(), color));
        canvas.drawRoundRect(rect, size / 6f, size / 6f, paint);
        if (checkState == PARTIALLY_CHECKED) {
            // A bar across the middle marks the partly checked state.
            paint.setColor(ContextCompat.getColor(getContext(), R.color.th_toggle_thumb));
            canvas.drawRect(left + size / 4f, top + size * 0.42f, left + size * 0.75f, top + size * 0.58f, paint);
        }
    }
}
