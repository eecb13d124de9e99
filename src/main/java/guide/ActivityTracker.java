package guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

import common.Logger;

import permission.PermissionGuideManager;

/**
 * The floating tip dot a guide leaves behind while the user is on a settings page: tapping it
 * brings the guide back; it goes away after 3 minutes, on home or recents, on screen off, and
 * whenever the app's screens come back (dismissTipIndicator).
 */
public final class ActivityTracker {
    public static final Logger logger = Logger.create(ActivityTracker.class);
    public static View tipView;
    public static Timer timer;
    public static TimerTask countDownTask;
    /** The float window type this ROM allows. */
    public static int windowType = PermissionGuideManager.getInstance().getDelegate().getWindowType();
    public static CloseSystemDialogsReceiver closeSystemDialogsReceiver;
    public static ScreenOffReceiver screenOffReceiver;

    private ActivityTracker() {
    }

    /** Hears of taps on the tip dot. */
    public interface TipIndicatorListener {
    }

    /** The guide a tap on the tip dot opens again. */
    public static final class GuideTrigger {
        public final int sayWhatIndex;

        public GuideTrigger(int sayWhatIndex) {
            this.sayWhatIndex = sayWhatIndex;
        }
    }

    /** Removes the tip dot, stops its countdown and its receivers. Must run on the main thread. */
    public static void dismissTipIndicator(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (tipView != null) {
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            try {
                if (windowManager != null) {
                    windowManager.removeView(tipView);
                }
            } catch (Exception e) {
                logger.error("TipIndicator dismiss tip dot failed", e);
            }
            tipView = null;
        }
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
        if (closeSystemDialogsReceiver != null) {
            unregister(appContext, closeSystemDialogsReceiver);
            closeSystemDialogsReceiver = null;
        }
        if (screenOffReceiver != null) {
            unregister(appContext, screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    private static void unregister(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            logger.error("TipIndicator unregister receiver failed", e);
        }
    }

    /** Home or recents was pressed: the user left the settings page. */
    public static final class CloseSystemDialogsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                dismissTipIndicator(context);
            }
        }
    }

    public static final class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissTipIndicator(context);
        }
    }
}
