/*
 * Card view that shows a subject, two title/value/unit pairs, a line chart and a three-way segment
 * control. Choosing a segment copies its index into the chart container's record type, then calls
 * refreshValues. refreshValues writes the matching BatteryHistory average into the right value and
 * redraws the chart. setLineChartContent sets which metric the container plots; the code below
 * treats 0 as level averages and 1 as temperature averages. The chart container owns both
 * selectors, so this view reads them back from it and does not keep its own copy.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import strings.StringUtils;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import battery.monitor.BatteryHistory;

import ora.lib.networktraffic.ui.view.SegmentControl;

public class BatteryChartCompositeView extends LinearLayout implements SegmentControl.Listener {

    public static final Logger LOG = new Logger("BatteryChartCompositeView");
    public TextView rightValueView;
    public TextView rightTitleView;
    public TextView rightUnitView;
    public TextView subjectView;

    public TextView leftTitleView;
    public TextView leftValueView;
    public TextView leftUnitView;
    public BatteryInfoChartContainerView chartContainer;
    public SegmentControl segmentControl;

    /**
     * The layout is inflated with this view as the root, so every child found below belongs to
     * this LinearLayout.
     */
    public BatteryChartCompositeView(Context context, @Nullable AttributeSet aAttrs) {
        super(context, aAttrs, 0);

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_battery_chart_composite, this);
        subjectView = contentView.findViewById(R.id.tv_subject);
        leftTitleView = contentView.findViewById(R.id.tv_title_1);
        leftValueView = contentView.findViewById(R.id.tv_value_1);
        leftUnitView = contentView.findViewById(R.id.tv_unit_1);
        rightTitleView = contentView.findViewById(R.id.tv_title_2);
        rightValueView = contentView.findViewById(R.id.tv_value_2);
        rightUnitView = contentView.findViewById(R.id.tv_unit_2);
        chartContainer = contentView.findViewById(R.id.v_chart_container);

        segmentControl = contentView.findViewById(R.id.v_segment_control);
        segmentControl.setPadding(1.0f);
        segmentControl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_control));
        // The listener is set before the segments, so onSegmentSelected sees any selection made
        // while the segments are being set up.
        segmentControl.setListener(this);
        segmentControl.setSegments(new qi.SegmentTitleProvider(this),
            new SegmentControl.ButtonStyle(ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_selected),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_first),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_first_selected),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_last),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_last_selected),
                ContextCompat.getColor(getContext(), R.color.text_light), ContextCompat.getColor(getContext(), R.color.text_main), 0), 1.0f);
    }

    public void setSubject(String aSubject) {
        subjectView.setText(aSubject);
    }

    public void setLeftTitle(String aTitle) {
        leftTitleView.setText(aTitle);
    }

    public void setRightTitle(String aTitle) {
        rightTitleView.setText(aTitle);
    }

    public void setLeftValue(String aValue) {
        leftValueView.setText(aValue);
    }

    public void setRightValue(String aValue) {
        rightValueView.setText(aValue);
    }

    public void setLeftUnit(String aUnit) {
        leftUnitView.setText(aUnit);
    }

    public void setRightUnit(String aUnit) {
        rightUnitView.setText(aUnit);
    }

    /**
     * This only stores the type and never redraws; changes show at the next refreshValues. Type 1
     * hides the segment control, leaving the record type at its last value, initially 0 in the
     * container.
     */
    public void setLineChartContent(int aContentType) {
        chartContainer.setContentType(aContentType);
        if (aContentType == 1) {
            segmentControl.setVisibility(GONE);
        }
    }

    @Override
    public final void onSegmentSelected(int aIndex) {
        LOG.debug(StringUtils.concat("onSegmentSelected ", aIndex));
        switch (aIndex) {
            case 0: {
                chartContainer.setRecordType(0);
                break;
            }
            case 1: {
                chartContainer.setRecordType(1);
                break;
            }
            case 2: {
                chartContainer.setRecordType(2);
                break;
            }
            default:
                break;
        }
        refreshValues();
    }

    /**
     * Content 0 reads level averages and content 1 temperature averages, chosen by record type;
     * content 2 and unknown types leave the right value untouched. An unknown record type throws
     * IllegalArgumentException for contents 0 and 1 before the chart is refreshed.
     */
    public final void refreshValues() {
        int type = chartContainer.getRecordType();
        switch (chartContainer.getContentType()) {
            case 0: {
                BatteryHistory instance = BatteryHistory.getInstance();
                float value;
                if (type == 0) {
                    value = instance.drainAvgLevel;
                } else if (type == 1) {
                    value = instance.chargeAvgLevel;
                } else if (type == 2) {
                    value = instance.recentAvgLevel;
                } else {
                    throw new IllegalArgumentException("Wrong record type");
                }
                // Formats to one decimal in the default locale, so 36.27 shows as "36.3", and some
                // locales use a comma as the separator.
                setRightValue(String.format("%.1f", value));
                break;
            }
            case 1: {
                BatteryHistory instance = BatteryHistory.getInstance();
                float value;
                if (type == 0) {
                    value = instance.drainAvgTemperature;
                } else if (type == 1) {
                    value = instance.chargeAvgTemperature;
                } else if (type == 2) {
                    value = instance.recentAvgTemperature;
                } else {
                    throw new IllegalArgumentException("Wrong record type");
                }
                setRightValue(String.format("%.1f", value));
                break;
            }
            case 2:
                break;
            default:
                break;
        }

        // Runs for every content type, including those that skip the value update.
        chartContainer.refreshChartData();
    }
}
