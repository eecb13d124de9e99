package speedtest;

import android.content.Context;
import android.graphics.Color;

import chart.LineData;
import chart.LineSeries;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the speed chart: one series for download, one for upload, values in MB/s. The y range
 * starts at maxValue and grows to the largest value shown.
 */
public final class SpeedChartHelper {
    public final Context context;
    public final LineChart chart;
    public final LineData lineData = new LineData();
    /** 1 while download points come in, 2 once upload points do. */
    public int state = 1;
    public float maxValue = 100;
    public LineSeries firstSeries;
    public LineSeries secondSeries;

    public SpeedChartHelper(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
        firstSeries = createSeries(1);
        lineData.dataSets.add(firstSeries);
        secondSeries = createSeries(2);
        lineData.dataSets.add(secondSeries);
        render();
    }

    /** Kind 1 = download (blue), 2 = upload (green). */
    public LineSeries createSeries(int kind) {
        return kind == 1 ? new LineSeries("download", Color.rgb(0x21, 0x6E, 0xF3)) : new LineSeries("upload", Color.rgb(0x2E, 0xB8, 0x5C));
    }

    public void addDownloadPoint(float value) {
        state = 1;
        addPoint(firstSeries, value);
    }

    public void addUploadPoint(float value) {
        state = 2;
        addPoint(secondSeries, value);
    }

    private void addPoint(LineSeries series, float value) {
        series.addValue(value);
        lineData.updateBounds(series);
        maxValue = Math.max(maxValue, value);
        render();
    }

    /** Hands the series to the chart, y from 0 to maxValue. */
    private void render() {
        List<r4.j_2> sets = new ArrayList<>();
        for (LineSeries series : lineData.dataSets) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < series.values.size(); i++) {
                entries.add(new Entry(false, i, series.values.get(i)));
            }
            r4.j_2 set = new r4.j_2(entries, series.label);
            set.l0(series.color);
            set.J = false;
            set.j = false;
            sets.add(set);
        }
        chart.getAxisRight().f(0);
        chart.getAxisRight().e(maxValue);
        chart.setData(new r4.i_2(sets.toArray(new r4.j_2[0])));
    }
}
