package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.Entry;

import q4.g_2;
import q4.i_2;
import q4.j_2;

import t4.c_2;

import z4.f_2;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served): draws each visible data
 * set as a line through its entries, the fill under it, circles and icons, the right axis's grid,
 * labels and limit lines, the x labels, and the marker at each highlighted point.
 */
public class LineChart extends p4.b_2 {
    private final i_2 xAxis = new i_2();
    private final j_2 axisLeft = new j_2();
    private final j_2 axisRight = new j_2();
    private final f_2 transformer = new f_2(viewPortHandler);
    private y4.j_2 rendererRightYAxis = new y4.j_2(viewPortHandler, axisRight, transformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** For layouts. */
    public LineChart(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public i_2 getXAxis() {
        return xAxis;
    }

    public j_2 getAxisLeft() {
        return axisLeft;
    }

    public j_2 getAxisRight() {
        return axisRight;
    }

    public y4.j_2 getRendererRightYAxis() {
        return rendererRightYAxis;
    }

    public void setRendererRightYAxis(y4.j_2 renderer) {
        rendererRightYAxis = renderer;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setData(r4.i_2 data) {
        d = data;
        invalidate();
    }

    public r4.i_2 getLineData() {
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelSpace = z4.g_2.c(32f);
        viewPortHandler.left = getPaddingLeft() + z4.g_2.c(8f);
        viewPortHandler.top = getPaddingTop() + z4.g_2.c(8f);
        viewPortHandler.right = getWidth() - getPaddingRight() - labelSpace;
        viewPortHandler.bottom = getHeight() - getPaddingBottom() - z4.g_2.c(20f);
        if (d == null || d.d() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (r4.j_2 set : d.dataSets) {
            for (Entry entry : set.entries) {
                xMin = Math.min(xMin, entry.x);
                xMax = Math.max(xMax, entry.x);
                yMin = Math.min(yMin, entry.y);
                yMax = Math.max(yMax, entry.y);
            }
        }
        transformer.xMin = xMin;
        transformer.xMax = xMax;
        transformer.yMin = Float.isNaN(axisRight.min) ? yMin : axisRight.min;
        transformer.yMax = Float.isNaN(axisRight.max) ? yMax : axisRight.max;

        rendererRightYAxis.n(canvas);
        for (g_2 limitLine : axisRight.w) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(limitLine.h);
            paint.setStrokeWidth(limitLine.g);
            float y = transformer.pixelY(limitLine.limit);
            canvas.drawLine(viewPortHandler.left, y, viewPortHandler.right, y, paint);
        }
        if (xAxis.a) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.e);
            paint.setTextSize(z4.g_2.c(10f));
            paint.setTextAlign(Paint.Align.CENTER);
            int count = Math.max(2, xAxis.n);
            for (int step = 0; step < count; step++) {
                float value = xMin + (xMax - xMin) * step / (count - 1);
                canvas.drawText(xAxis.f.getFormattedValue(value), transformer.pixelX(value), getHeight() - getPaddingBottom() - z4.g_2.c(4f), paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }

        for (r4.j_2 set : d.dataSets) {
            if (!set.n || set.entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int index = 0; index < set.entries.size(); index++) {
                Entry entry = set.entries.get(index);
                if (index == 0) {
                    line.moveTo(transformer.pixelX(entry.x), transformer.pixelY(entry.y));
                } else {
                    line.lineTo(transformer.pixelX(entry.x), transformer.pixelY(entry.y));
                }
            }
            if (set.B && set.y != null && set.entries.size() > 1) {
                Path fill = new Path(line);
                fill.lineTo(transformer.pixelX(set.entries.get(set.entries.size() - 1).x), viewPortHandler.bottom);
                fill.lineTo(transformer.pixelX(set.entries.get(0).x), viewPortHandler.bottom);
                fill.close();
                int saved = canvas.save();
                canvas.clipPath(fill);
                set.y.setBounds((int) viewPortHandler.left, (int) viewPortHandler.top, (int) viewPortHandler.right, (int) viewPortHandler.bottom);
                set.y.draw(canvas);
                canvas.restoreToCount(saved);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth);
            canvas.drawPath(line, paint);
            float radius = z4.g_2.c(set.C);
            for (int index = 0; index < set.entries.size(); index++) {
                Entry entry = set.entries.get(index);
                float x = transformer.pixelX(entry.x);
                float y = transformer.pixelY(entry.y);
                if (set.J) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.D == null || set.D.isEmpty() ? set.color : set.D.get(index % set.D.size()));
                    canvas.drawCircle(x, y, radius, paint);
                }
                if (set.k && entry.e != null) {
                    entry.e.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
                    entry.e.draw(canvas);
                }
            }
        }

        if (marker != null && A != null) {
            for (c_2 highlight : A) {
                if (highlight.dataSetIndex >= d.dataSets.size()) {
                    continue;
                }
                for (Entry entry : d.c(highlight.dataSetIndex).entries) {
                    if (entry.x == highlight.x) {
                        marker.a(entry, highlight);
                        marker.draw(canvas, transformer.pixelX(entry.x), transformer.pixelY(entry.y));
                        break;
                    }
                }
            }
        }
    }
}
