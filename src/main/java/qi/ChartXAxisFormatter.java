package qi;

import com.github.mikephil.charting.formatter.ValueFormatter;

import ora.lib.battery.ui.view.BatteryInfoChartContainerView;

/**
 * X labels of the battery chart: how long before the newest slot a slot lies, in the unit of the
 * chart's window (seconds of 61 slots, minutes of 61 slots, hours of 25 slots).
 */
public final class ChartXAxisFormatter extends ValueFormatter {
    public final BatteryInfoChartContainerView container;

    public ChartXAxisFormatter(BatteryInfoChartContainerView container) {
        this.container = container;
    }

    @Override
    public String getFormattedValue(float value) {
        int recordType = container.getRecordType();
        int lastSlot = recordType == 2 ? 24 : 60;
        String unit = recordType == 0 ? "s" : recordType == 1 ? "m" : "h";
        int ago = lastSlot - Math.round(value);
        return ago <= 0 ? "0" : "-" + ago + unit;
    }
}
