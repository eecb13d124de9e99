package ora.lib.toolbar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.MultiCallback;

import app.util.AppSingleton;

import toolbarservice.ToolbarServiceLauncher;

/**
 * The alarm set after a failed toolbar start: tries again (and sets a new alarm if that fails).
 */
public class RetryStartToolbarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ToolbarServiceLauncher.startToolbarServiceIfNeeded(context, new MultiCallback(AppSingleton.getInstance(context), 0));
    }
}
