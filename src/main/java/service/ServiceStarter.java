package service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.ui.actions.TaskRunnable;

import com.applovin.exoplayer2.a.x_2;

import common.Logger;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the app's services. A plain start that the system refuses (an app in the background)
 * falls back to a foreground start; once that is confirmed the plain start is tried again. A
 * foreground start that is not confirmed within the timeout reports failure.
 */
public final class ServiceStarter {
    public static final Logger log = Logger.create(ServiceStarter.class);
    public static final String EXTRA_START_TAG = "service_starter_tag";
    private static final long FOREGROUND_START_TIMEOUT = 10000L;
    private static volatile ServiceStarter instance;

    public final Context context;
    public final Map<String, Callback> pendingCallbacks = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ServiceStarter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceStarter.class) {
                if (instance == null) {
                    instance = new ServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /** Plain start; false when the system refuses it. */
    public static boolean startService(Context context, Intent intent) {
        try {
            return context.startService(intent) != null;
        } catch (IllegalStateException | SecurityException e) {
            log.error("Fail to start service: " + intent, e);
            return false;
        }
    }

    public void startService(Intent intent, boolean foreground, Callback callback) {
        if (foreground) {
            doStartForegroundService(intent, callback);
        } else {
            doStartBackgroundService(intent, callback);
        }
    }

    private void doStartBackgroundService(Intent intent, Callback callback) {
        if (startService(context, intent)) {
            callback.onResult(true);
            return;
        }
        log.debug("==> doStartBackgroundService, fall back to foreground start: " + intent);
        doStartForegroundService(intent, new x_2(this, intent, callback));
    }

    private void doStartForegroundService(Intent intent, Callback callback) {
        String tag = UUID.randomUUID().toString();
        pendingCallbacks.put(tag, callback);
        intent.putExtra(EXTRA_START_TAG, tag);
        try {
            ContextCompat.startForegroundService(context, intent);
        } catch (IllegalStateException | SecurityException e) {
            log.error("Fail to start foreground service: " + intent, e);
            if (pendingCallbacks.remove(tag) != null) {
                callback.onResult(false);
            }
            return;
        }
        handler.postDelayed(new TaskRunnable(1, tag, this, intent, callback), FOREGROUND_START_TIMEOUT);
    }

    /** Called by a service started in the foreground once it has called startForeground. */
    public void onForegroundStarted(Intent intent) {
        String tag = intent == null ? null : intent.getStringExtra(EXTRA_START_TAG);
        Callback callback = tag == null ? null : pendingCallbacks.remove(tag);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public interface Callback {
        void onResult(boolean started);
    }
}
