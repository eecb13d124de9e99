package appdiary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app diary's daily alarm: posts the daily report.
 */
public final class DailyReportReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppDiaryController.getInstance(context).sendDailyReportIfNeeded();
    }
}
