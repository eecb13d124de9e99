package speedtest;

import android.content.Context;
import android.graphics.Color;

import chart.LineData;
import chart.LineSeries;

import com.github.mikephil.charting.charts.LineChart;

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
        chart.setData(lineData);
        chart.setMaxY(maxValue);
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
        chart.setData(lineData);
        chart.setMaxY(maxValue);
    }
}
