package q4;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's AxisBase (R8 name q4.a_2): label formatter f, grid colour g and
 * width h, label count n, q forces that count, s draws the axis line, grid dash v, limit lines w,
 * and the range set by e(max) and f(min).
 */
public class a_2 extends b_2 {
    public ValueFormatter f = new ValueFormatter() {
    };
    public int g = 0xFFC0C0C0;
    public float h = 1f;
    public int n = 6;
    public boolean q;
    public boolean s = true;
    public DashPathEffect v;
    public final ArrayList<g_2> w = new ArrayList<>();
    public float max = Float.NaN;
    public float min = Float.NaN;

    public void e(float max) {
        this.max = max;
    }

    public void f(float min) {
        this.min = min;
    }
}
