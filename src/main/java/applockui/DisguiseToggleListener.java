package applockui;

import android.view.View;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/** Keeps the switch's label and the mask over the list in step with the switch. */
public final class DisguiseToggleListener implements ThinkToggleButton.Listener {
    public final DisguiseLockActivity activity;
    public final TextView switchTextView;
    public final View maskView;

    public DisguiseToggleListener(DisguiseLockActivity activity, TextView switchTextView, View maskView) {
        this.activity = activity;
        this.switchTextView = switchTextView;
        this.maskView = maskView;
    }

    @Override
    public void onToggled(boolean isOn) {
        switchTextView.setText(isOn ? R.string.enabled : R.string.disabled);
        maskView.setVisibility(isOn ? View.GONE : View.VISIBLE);
    }
}
