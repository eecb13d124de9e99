package applockmonitor;

import android.content.Context;
import android.content.Intent;

import app.ads.ResultAdapter;

import common.Logger;

import ora.lib.applock.service.AppLockMonitorService;

import service.ServiceStarter;

/**
 * Starts AppLockMonitorService in the foreground; a failed start is logged by ResultAdapter.
 */
public final class AppLockMonitorStarter {
    public static final Logger logger = Logger.create(AppLockMonitorStarter.class);

    private AppLockMonitorStarter() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppLockMonitorService.class);
        ServiceStarter.getInstance(context).startService(intent, true, new ResultAdapter(0));
    }
}
