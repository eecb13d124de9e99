package permissionguide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import common.Logger;

/**
 * Asks for runtime permissions from any context. The request runs in
 * RuntimePermissionRequestActivity, which broadcasts the answer back here. init() must be called
 * before requesting and release() when the owner goes away.
 */
public final class PermissionHelper {
    public static final Logger LOG = Logger.create(PermissionHelper.class);

    public static final String ACTION_RESULT = "clean.master.battery.antivirus.ora.action.RUNTIME_PERMISSION_RESULT";
    public static final String EXTRA_GRANTED = "granted";

    public final Context context;
    public final int titleResId;
    public Callback pendingCallback;
    public boolean registered;

    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean granted = intent.getBooleanExtra(EXTRA_GRANTED, false);
            LOG.debug("==> onReceive permission result, granted: " + granted);
            Callback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.setPermissionGranted(granted);
            }
        }
    };

    public PermissionHelper(Context context, int titleResId) {
        this.context = context.getApplicationContext();
        this.titleResId = titleResId;
    }

    public void init() {
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, new IntentFilter(ACTION_RESULT));
            registered = true;
        }
    }

    public void release() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
            registered = false;
        }
        pendingCallback = null;
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for every permission not yet held. When showGuideIfDenied is true and the user has
     * denied one for good, a guide to the app's settings page follows.
     */
    public void requestPermissions(String[] permissions, Callback callback, boolean showGuideIfDenied) {
        if (hasPermissions(permissions)) {
            callback.setPermissionGranted(true);
            return;
        }
        pendingCallback = callback;
        RuntimePermissionRequestActivity.start(context, permissions, titleResId, showGuideIfDenied);
    }

    public interface Callback {
        void setPermissionGranted(boolean granted);
    }
}
