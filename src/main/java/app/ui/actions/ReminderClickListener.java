package app.ui.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

/**
 * Click dispatcher: the case number picks the branch and the target type it casts to. Each
 * feature's owner adds its own cases.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ReminderClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 17: {
                // Agree: remembered for good, then the app starts as usual.
                AgreementActivity activity = (AgreementActivity) target;
                SharedPreferences preferences = activity.getSharedPreferences("main", 0);
                if (preferences != null) {
                    preferences.edit().putBoolean("is_agreement_agreed", true).apply();
                }
                activity.startActivity(new Intent(activity, LandingActivity.class));
                activity.finish();
                return;
            }
            case 27: {
                // The add-widget screen's "more" button: the manual steps.
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.startActivity(new Intent(activity, WidgetManualGuideActivity.class));
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
