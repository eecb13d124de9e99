/*
 * Hosts an MPAndroidChart LineChart that plots one BatteryHistory series, chosen by two selectors.
 * contentType picks which mapping function turns records into floats, and recordType picks the
 * drain, charge or recent record list. refreshChartData builds the entries, pads short series to a
 * fixed width and finds the max and min points. drawLineChart then sizes the right axis to whole
 * hundreds, draws a baseline limit line and highlights those points. The chart's marker view asks
 * this class for a unit string through UnitStringProvider.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import state.AppState;

import clean.master.battery.antivirus.ora.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import common.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import battery.monitor.BatteryHistory;
import battery.monitor.LevelFunctionAlt;
import battery.monitor.VoltageFunctionAlt;
import battery.monitor.LevelFunction;
import battery.monitor.VoltageFunction;
import battery.monitor.LevelFunctionSecond;
import battery.monitor.VoltageFunctionSecond;

import q4.i_2;
import q4.j_2;

import qi.ChartXAxisFormatter;

import t4.c_2;

import utils.DensityUtils;

import z4.g_2;

public class BatteryInfoChartContainerView extends FrameLayout implements BatteryChartMarkerView.UnitStringProvider {

    public static final Logger LOG = new Logger("BatteryInfoChartContainerView");
    public LineChart chart;
    /**
     * Read by refreshChartData to pick the mapping function and by getUnitString to pick the unit.
     */
    public int contentType = 0;
    public int recordType = 0;
    /**
     * Set by refreshChartData and read by drawLineChart; they hold x positions of the extremes,
     * not indexes into the history list.
     */
    public int maxIndex = 0;
    public int minIndex = 0;

    public BatteryInfoChartContainerView(@NonNull Context context, @Nullable AttributeSet aAttrs) {
        super(context, aAttrs, 0);
        initView();
    }

    private void setYAxisDashedLine(j_2 aAxis) {
        LineChart lineChart = chart;
        z4.h_2 l = lineChart.getViewPortHandler();
        y4.a_2 l2 = lineChart.getRendererRightYAxis();
        DashedLineRenderer r = new DashedLineRenderer(l, aAxis, l2.f);
        lineChart.setRendererRightYAxis(r);

        float dashLength = DensityUtils.dpToPx(5f);
        float spaceLength = DensityUtils.dpToPx(5f);
        aAxis.u = new DashPathEffect(new float[]{dashLength, spaceLength}, 0f);

    }

    /**
     * The axis bounds round outward to multiples of 100 with two extra steps. A maxValue of 437.5
     * gives (437 / 100 + 2) * 100 = 600, and any maxValue at or below 0 gives 0. A negative
     * minValue of -150 gives (-1 - 2) * 100 = -300, because integer division truncates toward
     * zero; a non-negative one gives 0.
     */
    public final void drawLineChart(r4.i_2 data) {
        LOG.debug("drawLineChart");
        q4.a_2 rightYAxis = chart.getAxisRight();
        float maxValue = data.c(0).c();
        float minValue = data.c(0).i();
        float p;
        if (maxValue <= 0) {
            p = 0;
        } else {
            p = (int) maxValue / 100 + 2;
            p = p * 100;
        }
        rightYAxis.e(p);

        float n;
        if (!(minValue >= 0)) {
            n = (int) minValue / 100 - 2;
            n = n * 100;
        } else {
            n = 0;
        }
        rightYAxis.f(n);
        q4.g_2 ll1 = new q4.g_2(n);
        ll1.h = ContextCompat.getColor(getContext(), R.color.border_medium);
        ll1.g = g_2.c(1f);
        ArrayList limitLines = rightYAxis.w;
        // Clearing first keeps a single baseline entry however often the chart is redrawn.
        limitLines.clear();
        limitLines.add(ll1);
        if (limitLines.size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }

        chart.setData(data);
        // The indexes match when there is only one point, when the list is empty (both stay 0), or
        // when every value is equal, because the strict comparisons keep the first entry as both
        // max and min. In that case a single x is used; otherwise both x positions go in a
        // two-element array and the chart is invalidated.
        if (maxIndex == minIndex) {
            p4.b_2 baseChart = chart;
            float x = maxIndex;
            if (baseChart.d.d() <= 0) {
                baseChart.i(null);
            } else {
                baseChart.i(new c_2(x));
            }
        } else {
            c_2[] highlights = new c_2[]{
                new c_2(maxIndex, 0),
                new c_2(minIndex, 0)};
            LineChart lineChart = chart;
            lineChart.A = highlights;
            lineChart.setLastHighlighted(highlights);
            lineChart.invalidate();
        }

        invalidate();
    }

    /**
     * A selector outside the handled values leaves recordData null and returns without redrawing,
     * so the chart keeps its previous data. Content 1 maps records through the Voltage function
     * classes and content 0 through the Level ones.
     */
    public final void refreshChartData() {
        List recordData = null;
        switch (contentType) {
            case 1: {
                BatteryHistory history = BatteryHistory.getInstance();
                if (recordType == 0) {
                    recordData = (List) history.drainRecords.stream().map(new VoltageFunction()).collect(Collectors.toList());
                } else if (recordType == 1) {
                    recordData = (List) history.chargeRecords.stream().map(new VoltageFunctionAlt()).collect(Collectors.toList());
                } else if (recordType == 2) {
                    recordData = (List) history.recentRecords.stream().map(new VoltageFunctionSecond()).collect(Collectors.toList());
                }
                break;
            }
            case 0: {
                BatteryHistory history = BatteryHistory.getInstance();
                if (recordType == 0) {
                    recordData = (List) history.drainRecords.stream().map(new LevelFunction()).collect(Collectors.toList());
                } else if (recordType == 1) {
                    recordData = (List) history.chargeRecords.stream().map(new LevelFunctionAlt()).collect(Collectors.toList());
                } else if (recordType == 2) {
                    recordData = (List) history.recentRecords.stream().map(new LevelFunctionSecond()).collect(Collectors.toList());
                }
                break;
            }
            default:
                break;
        }

        if (recordData == null) {
            return;
        }

        // Number of points shown on the x axis for the selected record type
        int maxEntryCount;
        // recordType values other than 0 to 2 never get here, because recordData would still be
        // null.
        if (recordType == 0 || recordType == 1) {
            maxEntryCount = 61;
        } else if (recordType == 2) {
            maxEntryCount = 25;
        } else {
            maxEntryCount = 0;
        }
        // Short series are right-aligned on a fixed-width axis. With 61 slots and 10 records the
        // offset is 51, so the records occupy x 51 to 60. A second data set holds one placeholder
        // entry at y 0 for every slot, which keeps the full axis width even when few points have
        // values.
        if (recordData.size() < maxEntryCount) {
            List<Entry> withValueList = new ArrayList<>();
            List<Entry> withoutValueList = new ArrayList<>();
            Entry maxEntry = null;
            // Starting max at -Float.MAX_VALUE and min at Float.MAX_VALUE makes the first value
            // set both, so maxIndex and minIndex always point at a plotted x.
            float max = -Float.MAX_VALUE;
            maxIndex = 0;
            Entry minEntry = null;
            float min = Float.MAX_VALUE;
            minIndex = 0;

            for (int i = 0; i < maxEntryCount; i++) {
                withoutValueList.add(new Entry(true, i, 0));
            }

            int dataListOffset = maxEntryCount - recordData.size();
            for (int i = dataListOffset; i < maxEntryCount; i++) {
                // The mapping functions must yield Float; any other type throws
                // ClassCastException, and a null element throws on unboxing.
                float v = (Float) recordData.get(i - dataListOffset);
                Entry entry = new Entry(false, i, v);
                withValueList.add(entry);

                if (max < v) {
                    max = v;
                    maxEntry = entry;
                    maxIndex = i;
                }

                if (min > v) {
                    min = v;
                    minIndex = i;
                    minEntry = entry;
                }
            }

            r4.j_2 withValuesDataSet = new r4.j_2(withValueList, "");

            // A single point gets its colour through the data set's colour list, because there is
            // no line to draw. Longer series instead mark their max and min entries with a circle
            // drawable.
            if (withValueList.size() == 1) {
                int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
                if (withValuesDataSet.D == null) {
                    withValuesDataSet.D = new ArrayList<>();
                }
                withValuesDataSet.D.clear();
                withValuesDataSet.D.add(Integer.valueOf(color));
                withValuesDataSet.J = true;
            } else {
                withValuesDataSet.J = false;
                if (maxEntry != null) {
                    maxEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
                }
                if (minEntry != null) {
                    minEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
                }
            }

            withValuesDataSet.k = true;
            withValuesDataSet.C = 4;
            withValuesDataSet.q0(1.5f);
            withValuesDataSet.l0(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            withValuesDataSet.B = true;
            withValuesDataSet.y = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart, getContext().getTheme());
            withValuesDataSet.d = j_2.a_2.RIGHT;

            withValuesDataSet.j = false;
            withValuesDataSet.u = false;
            withValuesDataSet.v = false;

            // The placeholder set is the second data set; drawLineChart reads its axis bounds from
            // data set 0, the real values.
            r4.j_2 withoutValuesDataSet = new r4.j_2(withoutValueList, "");
            withoutValuesDataSet.j = false;
            withoutValuesDataSet.n = false;
            drawLineChart(new r4.i_2(withValuesDataSet, withoutValuesDataSet));
        } else {
            // Series at or above the fixed width are plotted in full from x 0 with no padding, so
            // 70 drain records span x 0 to 69.
            List<Entry> withValueList = new ArrayList<>();
            Entry maxEntry = null;
            float max = -Float.MAX_VALUE;
            maxIndex = 0;
            Entry minEntry = null;
            float min = Float.MAX_VALUE;
            minIndex = 0;

            float v;
            Entry entry;
            for (int i = 0; i < recordData.size(); i++) {
                v = (Float) recordData.get(i);
                entry = new Entry(false, i, v);
                withValueList.add(entry);

                if (max < v) {
                    max = v;
                    maxEntry = entry;
                    maxIndex = i;
                }
                if (min > v) {
                    min = v;
                    minEntry = entry;
                    minIndex = i;
                }
            }

            if (maxEntry != null) {
                maxEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
            }
            if (minEntry != null) {
                minEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
            }

            r4.j_2 withValuesDataSet = new r4.j_2(withValueList, "");
            withValuesDataSet.J = false;
            withValuesDataSet.k = true;
            withValuesDataSet.C = 4;
            withValuesDataSet.q0(1.5f);
            withValuesDataSet.l0(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            withValuesDataSet.B = true;
            withValuesDataSet.y = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart, getContext().getTheme());
            withValuesDataSet.d = j_2.a_2.RIGHT;
            withValuesDataSet.j = false;
            withValuesDataSet.u = false;
            withValuesDataSet.v = false;
            drawLineChart(new r4.i_2(withValuesDataSet));
        }
    }

    /**
     * The chart is built in code and added with -1, -1 (MATCH_PARENT) in both directions, so it
     * fills this container.
     */
    private void initView() {
        LOG.debug("initView");

        chart = new LineChart(getContext());
        addView(chart, new LayoutParams(-1, -1));

        ChartXAxisFormatter xAxisValueFormatter = new ChartXAxisFormatter(this);
        i_2 xAxis = chart.getXAxis();
        xAxis.G = 2;
        xAxis.f = xAxisValueFormatter;
        xAxis.n = 7;
        xAxis.q = true;
        xAxis.e = ContextCompat.getColor(getContext(), R.color.text_light);
        xAxis.s = false;
        xAxis.h = g_2.c(1f);
        xAxis.g = ContextCompat.getColor(getContext(), R.color.border_weak);
        xAxis.v = new DashPathEffect(new float[]{DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f)}, 0f);

        j_2 rightYAxis = chart.getAxisRight();
        rightYAxis.e = ContextCompat.getColor(getContext(), R.color.text_light);
        rightYAxis.s = false;
        rightYAxis.h = g_2.c(1f);
        rightYAxis.g = ContextCompat.getColor(getContext(), R.color.border_weak);
        rightYAxis.v = new DashPathEffect(new float[]{DensityUtils.dpToPx(5f), DensityUtils.dpToPx(5f)}, 0f);

        chart.getAxisLeft().a = false;
        chart.getDescription().a = false;

        chart.getLegend().a = false;
        // Scaling and touch are off, so the chart changes only when it is redrawn from
        // refreshChartData.
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(false);
        chart.setMaxVisibleValueCount(200);
        // The marker calls back into getUnitString, so its unit follows contentType at the time it
        // draws.
        BatteryChartMarkerView markerView = new BatteryChartMarkerView(getContext());
        markerView.setDelegate(this);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    /**
     * Content 1 shows ℃ when the app's temperature unit setting is 1 and ℉ otherwise; content 0
     * shows "mA", and any other type shows an empty string.
     */
    @Override
    public String getUnitString() {
        switch (contentType) {
            case 1: {
                if (AppState.getTemperatureUnit(getContext()) == 1) {
                    return "℃";
                } else {
                    return "℉";
                }
            }
            case 0: {
                return "mA";
            }
            default:
                return "";
        }
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Only stores the value; refreshChartData must run for the chart to change. The same applies
     * to setRecordType.
     */
    public void setContentType(int aContentType) {
        contentType = aContentType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int aRecordType) {
        recordType = aRecordType;
    }

    /**
     * Right-axis renderer that sets the axis path effect held in k.u on paint i each time n runs,
     * then lets the superclass draw.
     */
    public final class DashedLineRenderer extends y4.j_2 {
        public DashedLineRenderer(z4.h_2 viewPortHandler, j_2 yAxis, z4.f_2 trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public final void n(Canvas aCanvas) {
            i.setPathEffect(k.u);
            super.n(aCanvas);
        }
    }
}
