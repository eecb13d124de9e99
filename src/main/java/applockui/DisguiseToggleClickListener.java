package applockui;

import android.content.Context;
import android.view.View;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.DisguiseLockActivity;

/** A tap on the disguise switch turns disguise lock on or off and tells the monitor service. */
public final class DisguiseToggleClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseToggleClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean enable = !activity.toggleButton.isOn();
        activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putBoolean("disguise_enabled", enable).apply();
        if (enable) {
            activity.toggleButton.turnOn(true);
        } else {
            activity.toggleButton.turnOff(true);
        }
        ConfigChangeController.notifyConfigChanged(13, activity);
        activity.getPresenter().loadDisguiseSettings();
    }
}
