/*
 * Starts fingerprint authentication through FingerprintManager each time the activity is created
 * or receives a new intent. Results go to a new FingerprintAuthListener, which forwards them
 * through the static listener field. The activity finishes itself without animation on any touch,
 * and below Android 9 it also finishes 100 ms after authentication starts.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import base.BaseActivity;

import fingerprint.FingerprintManager;

import common.ErrorReporter;
import common.Logger;

/**
 * Activity that starts fingerprint identification.
 */
public class FingerprintActivity extends BaseActivity {
    public static final Logger LOG = Logger.create(FingerprintActivity.class);

    public static FingerprintActivity instance;

    public static FingerprintListener listener;


    public final void startIdentify() {
        LOG.debug("====> startIdentify");

        // Each call starts a fresh authentication with a new callback object, so onCreate and
        // every onNewIntent each begin one.
        FingerprintManager.getInstance(this).authenticate(new FingerprintAuthListener());

        // Only the first activity is recorded; later instances do not replace it.
        if (instance == null) {
            instance = this;
        }

        // Below Android 9 the activity closes itself shortly after identification starts
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    @Override
    public final void finish() {
        LOG.debug("==> finish");

        // Any exception while finishing is logged and reported instead of being thrown to the
        // caller.
        try {
            // No transition animation when finishing
            overridePendingTransition(0, 0);
            super.finish();
        } catch (Exception e) {
            LOG.error(null, e);
            ErrorReporter.getInstance().report(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LOG.debug("====> onCreate");

        startIdentify();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LOG.debug("====> onNewIntent");

        startIdentify();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch event finishes the activity, whatever its action.
        finish();

        return super.onTouchEvent(event);
    }


    /**
     * Has no methods; FingerprintAuthListener casts it to FingerprintCallbackHolder to reach its
     * FingerprintHelper.
     */
    public interface FingerprintListener {

    }
}
