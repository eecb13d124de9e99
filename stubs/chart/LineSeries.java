package chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data set under the name the speed test's restart uses (the
 * library is JitPack only, not served): one line of y values at
 * x = 0, 1, 2... with its colour.
 */
public class LineSeries {
    public final List<Float> values = new ArrayList<>();
    public final String label;
    public int color;
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;

    public LineSeries(String label, int color) {
        this.label = label;
        this.color = color;
    }

    public void addValue(float y) {
        values.add(y);
        yMin = Math.min(yMin, y);
        yMax = Math.max(yMax, y);
    }
}
