/*
 * Inflates the charge-estimate card and keeps references to its hour, minute, details and
 * charging-detail text views. updateChargingState switches the card between charging and
 * not-charging: it sets the status text and shows or hides the charge-details section. The other
 * fields are public, so callers write to them directly.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

public class BatteryEstimateView extends LinearLayout {

    static {
        String tag = Logger.tag;
    }

    public View chargeDetailsLayout;
    public TextView detailsView;
    public TextView hourView;
    public TextView minuteView;
    public TextView chargingSpeedView;
    public TextView powerSourceView;
    public TextView chargingTypeView;
    public TextView chargingFaultView;

    public BatteryEstimateView(Context context, @Nullable AttributeSet aAttrs) {
        super(context, aAttrs, 0);

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_battery_estimate, this);
        hourView = contentView.findViewById(R.id.tv_time_hour);
        minuteView = contentView.findViewById(R.id.tv_time_minute);
        detailsView = contentView.findViewById(R.id.tv_details);
        chargeDetailsLayout = contentView.findViewById(R.id.ll_charge_details);
        chargingSpeedView = contentView.findViewById(R.id.tv_charging_speed);
        powerSourceView = contentView.findViewById(R.id.tv_power_source);
        chargingTypeView = contentView.findViewById(R.id.tv_charging_type);
        chargingFaultView = contentView.findViewById(R.id.tv_charging_fault);

    }

    /**
     * When charging, the section is shown and chargeState goes into the power-source label. When
     * not charging, the section is hidden and the label keeps its last text, which reappears on
     * the next charge until it is overwritten. The visibility checks skip setVisibility calls that
     * would change nothing.
     */
    public final void updateChargingState(String chargeState, boolean aIsCharging) {
        String state;
        if (aIsCharging) {
            state = getResources().getString(R.string.text_tip_charging);
            if (chargeDetailsLayout.getVisibility() != VISIBLE) {
                chargeDetailsLayout.setVisibility(VISIBLE);
            }
            powerSourceView.setText(chargeState);
        } else {
            state = getResources().getString(R.string.text_tip_not_charging);
            if (chargeDetailsLayout.getVisibility() != GONE) {
                chargeDetailsLayout.setVisibility(GONE);
            }
        }
        detailsView.setText(state);
    }
}
