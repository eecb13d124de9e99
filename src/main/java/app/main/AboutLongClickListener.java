/*
 * Long-pressing the about screen either opens the developer screen or shows a confirmation dialog
 * first. Which one happens depends on a boolean whose default comes from helpers.Delay. That
 * default is overridden by "developer_door_opened" in the private "main" preferences.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;

public final class AboutLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AboutLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int defaultValue = AboutActivity.DEFAULT_ID;
        AboutActivity activity = this.activity;
        boolean developerDoorOpened = helpers.Delay.isDeveloperDoorOpenedByDefault();
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // A stored value wins over the default; if the preferences object is null, the default
            // stands.
            developerDoorOpened = sharedPreferences.getBoolean("developer_door_opened", developerDoorOpened);
        }
        if (developerDoorOpened) {
            activity.startActivity(new Intent(activity, DeveloperActivity.class));
            // Finishing takes the about screen off the back stack once the developer screen has
            // been started.
            activity.finish();
        } else {
            (new AboutActivity.DoorQuestionDialog()).show(activity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true consumes the long press.
        return true;
    }
}
