package y4;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for MPAndroidChart's YAxisRenderer (R8 name y4.j_2): draws the axis k's grid lines
 * and labels with the paint i (its dash is the axis's v unless already set).
 */
public class j_2 extends a_2 {
    public final q4.j_2 k;
    public final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public j_2(z4.h_2 viewPort, q4.j_2 k, z4.f_2 f) {
        super(viewPort, f);
        this.k = k;
        i.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(z4.g_2.c(10f));
    }

    /** Grid lines and labels at k.n evenly spaced values. */
    public void n(Canvas canvas) {
        if (!k.a) {
            return;
        }
        if (i.getPathEffect() == null) {
            i.setPathEffect(k.v);
        }
        i.setColor(k.g);
        i.setStrokeWidth(k.h);
        labelPaint.setColor(k.e);
        int count = Math.max(2, k.n);
        for (int step = 0; step < count; step++) {
            float value = f.yMin + (f.yMax - f.yMin) * step / (count - 1);
            float y = f.pixelY(value);
            canvas.drawLine(viewPort.left, y, viewPort.right, y, i);
            canvas.drawText(k.f.getFormattedValue(value), viewPort.right + z4.g_2.c(4f), y, labelPaint);
        }
    }
}
