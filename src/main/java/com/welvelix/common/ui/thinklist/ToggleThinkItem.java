package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import listitems.ThinkItem;

/**
 * A row with a title, an optional comment and a switch. A tap on the row or the switch asks the
 * listener whether the switch may change, then flips it and reports the new state with the row's
 * id.
 */
public class ToggleThinkItem extends ThinkItem {

    public interface ToggleButtonClickListener {
        boolean canToggle(int id, boolean isOn);

        void onToggled(int id, boolean isOn);
    }

    public final TextView titleView;
    public final TextView commentView;
    public final ThinkToggleButton toggleButton;
    public ToggleButtonClickListener toggleButtonClickListener;

    public ToggleThinkItem(String title, Context context, boolean on, int id) {
        super(context, id);
        LayoutInflater.from(context).inflate(R.layout.th_list_item_toggle, this, true);
        titleView = findViewById(R.id.th_tv_list_item_text);
        commentView = findViewById(R.id.th_tv_list_item_comment);
        toggleButton = findViewById(R.id.th_tb_list_item_toggle);
        titleView.setText(title);
        toggleButton.setOnClickListener(this);
        setToggleButtonStatus(on);
    }

    public void setComment(String comment) {
        commentView.setText(comment);
        commentView.setVisibility(comment == null ? View.GONE : View.VISIBLE);
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        this.toggleButtonClickListener = listener;
    }

    public void setToggleButtonStatus(boolean on) {
        if (on) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }
    }

    @Override
    public void onClick(View view) {
        boolean target = !toggleButton.isOn();
        ToggleButtonClickListener listener = toggleButtonClickListener;
        if (listener != null && !listener.canToggle(itemId, target)) {
            return;
        }
        if (target) {
            toggleButton.turnOn(true);
        } else {
            toggleButton.turnOff(true);
        }
        if (listener != null) {
            listener.onToggled(itemId, target);
        }
    }
}
