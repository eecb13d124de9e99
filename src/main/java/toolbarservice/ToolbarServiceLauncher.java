package toolbarservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ora.lib.toolbar.service.ToolbarService;

import service.ServiceStarter;

/**
 * Starts the toolbar notification's service while the toolbar is on (prefs "toolbar",
 * notification_toolbar_enabled, on by default) and tells the callback whether it started.
 */
public final class ToolbarServiceLauncher {
    public interface Callback {
        void onToolbarServiceResult(boolean success);
    }

    private ToolbarServiceLauncher() {
    }

    public static boolean isToolbarEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        return sharedPreferences == null || sharedPreferences.getBoolean("notification_toolbar_enabled", true);
    }

    public static void startToolbarServiceIfNeeded(Context context, final Callback callback) {
        if (!isToolbarEnabled(context)) {
            return;
        }
        Intent intent = new Intent(context, ToolbarService.class);
        ServiceStarter.getInstance(context).startService(intent, true, started -> {
            if (callback != null) {
                callback.onToolbarServiceResult(started);
            }
        });
    }
}
