/*
 * Marker that shows an entry's value to one decimal place, with a unit when a unit provider is
 * set. With a provider, it also sets an offset that depends on whether the entry equals one of two
 * values read from the chart's line data. a() must run before b(), because b() reads the entry
 * that a() stores.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import com.github.mikephil.charting.data.Entry;

import q4.h_2;

import t4.c_2;

import z4.d_2;

public final class BatteryChartMarkerView extends h_2 {
    public Entry entry;
    /**
     * Supplies the unit text in a() and switches b() to its custom offset. b() also casts it to
     * BatteryInfoChartContainerView, so any other implementation set here makes b() throw
     * ClassCastException.
     */
    public UnitStringProvider delegate;
    public final TextView valueText;

    public interface UnitStringProvider {
        String getUnitString();
    }

    public BatteryChartMarkerView(Context context) {
        super(context, R.layout.view_battery_chart_marker);

        valueText = findViewById(R.id.tv_value);
    }

    public void setDelegate(UnitStringProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(Entry entry, c_2 highlight) {
        this.entry = entry;

        // Formatting uses the default locale. For example, 12.345 with unit "mA" shows "12.3 mA",
        // and without a delegate it shows just "12.3".
        float value = entry.c();
        if (delegate != null) {
            String unit = delegate.getUnitString();
            valueText.setText(String.format("%.1f %s", value, unit));
        } else {
            valueText.setText(String.format("%.1f", value));
        }

        super.a(entry, highlight);
    }

    @Override
    public final d_2 b(float xpos, float ypos) {
        if (delegate == null) {
            return super.b(xpos, ypos);
        }

        // The negative of the marker's width, written below into the d field of the object held in
        // c.
        float x = -getWidth();
        BatteryInfoChartContainerView container = (BatteryInfoChartContainerView) delegate;

        // The marker goes above the maximum entry and below the minimum entry.
        float y;
        float entryValue = getAssociatedEntry().c();
        float maxValue = container.chart.getLineData().c(0).c();
        float minValue = container.chart.getLineData().c(0).i();

        // This is an exact float comparison, so the entry must equal one of the two values. If it
        // equals both, the first branch wins and y is the negative height.
        if (entryValue == maxValue) {
            y = -getHeight();
        } else if (entryValue == minValue) {
            y = 0f;
        } else {
            throw new IllegalArgumentException(
                    "the marker view doesn't represent maximum nor minimum" + entryValue);
        }

        d_2 offset = this.c;
        offset.d = x;
        offset.e = y;

        return super.b(xpos, ypos);
    }

    /**
     * Returns null until a() has run at least once, and b() dereferences it, so b() needs a prior
     * a() call.
     */
    public Entry getAssociatedEntry() {
        return entry;
    }
}
