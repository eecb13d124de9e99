/*
 * Logs an analytics event when the user presses Not now in the notification-binding dialog.
 */
package ora.lib.common.ui.activity;

import android.content.DialogInterface;

import analytics.Analytics;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().logEvent("click_bind_notification_cancelled", null);
    }

}
