package ora.lib.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 lock pattern. Dragging across the dots joins them; on release the pattern is reported as
 * the dots' indexes in order (0 top left to 8 bottom right), e.g. "0125".
 */
public class PatternLockViewFixed extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    private boolean wrong;
    private boolean stealthMode;
    private OnPatternListener listener;

    public PatternLockViewFixed(Context context) {
        this(context, null);
    }

    public PatternLockViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        pathPaint.setStrokeWidth(12);
        pathPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Hides the path while drawing, as the "hide pattern path" setting asks. */
    public void setInStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
        invalidate();
    }

    public void clearPattern() {
        selected.clear();
        wrong = false;
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        return cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return cellSize() * (index / 3 + 0.5f);
    }

    private int hitDot(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return -1;
        }
        int column = (int) (x / size);
        int row = (int) (y / size);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return -1;
        }
        int index = row * 3 + column;
        float dx = x - centerX(index);
        float dy = y - centerY(index);
        return dx * dx + dy * dy <= size * size / 9 ? index : -1;
    }

    /** Adds a dot to the pattern (touch or a test's input). */
    public void addDot(int index) {
        if (index >= 0 && index < 9 && !selected.contains(index)) {
            selected.add(index);
            invalidate();
        }
    }

    /** Ends the drawing and reports the pattern. */
    public void finishPattern() {
        if (listener != null && !selected.isEmpty()) {
            StringBuilder pattern = new StringBuilder();
            for (int index : selected) {
                pattern.append(index);
            }
            listener.onPatternDetected(pattern.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                addDot(hitDot(touchX, touchY));
                return true;
            case MotionEvent.ACTION_MOVE:
                addDot(hitDot(touchX, touchY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                finishPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 10;
        pathPaint.setColor(wrong ? Color.RED : Color.rgb(33, 110, 243));
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(!stealthMode && selected.contains(i) ? pathPaint.getColor() : Color.GRAY);
            canvas.drawCircle(centerX(i), centerY(i), radius, dotPaint);
        }
        if (stealthMode) {
            return;
        }
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), pathPaint);
        }
    }

    public interface OnPatternListener {
        void onPatternDetected(String pattern);
    }
}
