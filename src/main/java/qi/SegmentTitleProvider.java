package qi;

import java.util.Arrays;
import java.util.List;

import clean.master.battery.antivirus.ora.R;

import ora.lib.battery.ui.view.BatteryChartCompositeView;
import ora.lib.networktraffic.ui.view.SegmentControl;

/**
 * Titles of the battery chart's three windows, in record-type order: the last minute (a sample a
 * second), the last hour (a sample a minute) and the last day (a sample an hour).
 */
public final class SegmentTitleProvider implements SegmentControl.TitleProvider {
    public final BatteryChartCompositeView view;

    public SegmentTitleProvider(BatteryChartCompositeView view) {
        this.view = view;
    }

    @Override
    public List<String> getTitles() {
        return Arrays.asList(view.getContext().getString(R.string.battery_chart_last_minute),
                view.getContext().getString(R.string.battery_chart_last_hour),
                view.getContext().getString(R.string.battery_chart_last_day));
    }
}
