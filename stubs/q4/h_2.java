package q4;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

import t4.c_2;

import z4.d_2;

/**
 * Stand-in for MPAndroidChart's MarkerView (R8 name q4.h_2): a view inflated from a layout and
 * drawn by the chart at a highlighted point, moved by the offset c and kept inside the chart.
 */
public class h_2 extends RelativeLayout {
    public final d_2 c = new d_2(0, 0);
    public p4.b_2 chartView;

    public h_2(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setChartView(p4.b_2 chart) {
        this.chartView = chart;
    }

    /** Refreshes the content for the entry; measures and lays the view out again. */
    public void a(Entry entry, c_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** The offset to draw at (posX, posY), shifted so the marker stays inside the chart. */
    public d_2 b(float posX, float posY) {
        d_2 offset = new d_2(c.d, c.e);
        if (posX + offset.d < 0) {
            offset.d = -posX;
        } else if (chartView != null && posX + getWidth() + offset.d > chartView.getWidth()) {
            offset.d = chartView.getWidth() - posX - getWidth();
        }
        if (posY + offset.e < 0) {
            offset.e = -posY;
        } else if (chartView != null && posY + getHeight() + offset.e > chartView.getHeight()) {
            offset.e = chartView.getHeight() - posY - getHeight();
        }
        return offset;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        d_2 offset = b(posX, posY);
        int saved = canvas.save();
        canvas.translate(posX + offset.d, posY + offset.e);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
