/*
 * Records which widget the user added from inside the app: the intent's "type" extra picks one of
 * three analytics events, "phone_status", "battery_usage" or "storage_usage". A null intent, a
 * missing extra or any other value is only logged.
 */
package ora.lib.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.Analytics;

import common.Logger;

public class AddWidgetBroadcastReceiver extends BroadcastReceiver {
    public static final Logger logger = new Logger("AddWidgetBroadcastReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.log("==> onReceive");
        if (intent != null) {
            String type = intent.getStringExtra("type");
            // TextUtils.equals treats null safely, so a missing extra simply matches none of the
            // branches.
            if (TextUtils.equals(type, "phone_status")) {
                logger.log("add phone_status widget");
                Analytics.getInstance().logEvent("inapp_add_phone_status_widget_success", null);
            } else if (TextUtils.equals(type, "battery_usage")) {
                logger.log("add battery_usage widget");
                Analytics.getInstance().logEvent("inapp_add_battery_usage_widget_success", null);
            } else if (TextUtils.equals(type, "storage_usage")) {
                logger.log("add storage_usage widget");
                Analytics.getInstance().logEvent("inapp_add_storage_usage_widget_success", null);
            }
        }

    }
}
