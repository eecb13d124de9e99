package chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line data (JitPack only, not served): the series of a chart and
 * the bounds of all their values.
 */
public class LineData {
    public List<LineSeries> dataSets = new ArrayList<>();
    public float yMin = Float.MAX_VALUE;
    public float yMax = -Float.MAX_VALUE;
    public int entryCount;

    /** Computes the bounds again from every series. */
    public void recalculate() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        entryCount = 0;
        if (dataSets == null) {
            return;
        }
        for (LineSeries series : dataSets) {
            updateBounds(series);
        }
    }

    /** Widens the bounds by one series. */
    public void updateBounds(LineSeries series) {
        yMin = Math.min(yMin, series.yMin);
        yMax = Math.max(yMax, series.yMax);
        entryCount = Math.max(entryCount, series.values.size());
    }
}
