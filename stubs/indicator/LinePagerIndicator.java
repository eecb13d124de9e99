package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator (a JitPack-only library, not served): a line
 * of a fixed width and height under the selected tab (mode 2 = exact width), centred on it.
 */
public class LinePagerIndicator extends View {
    public int mode;
    public float lineWidth;
    public float lineHeight;
    public float centerX = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    /** Centres the line under the tab spanning left to right. */
    public void moveTo(float left, float right) {
        centerX = (left + right) / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerX < 0) {
            return;
        }
        float bottom = getHeight();
        canvas.drawRect(centerX - lineWidth / 2, bottom - lineHeight, centerX + lineWidth / 2, bottom, paint);
    }
}
