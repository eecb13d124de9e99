package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import common.Logger;

/**
 * Fingerprint unlock for a lock screen: starts FingerprintActivity and reports its results to the
 * screen's callbacks; a "too many attempts" message goes into rootView.
 */
public final class FingerprintHelper {
    public static final Logger LOG = Logger.create(FingerprintHelper.class);

    public final Context context;
    public final FingerprintManagerCompat fingerprintManager;
    public ViewGroup rootView;
    public SuccessCallback successCallback;
    public FailureCallback failureCallback;

    public FingerprintHelper(Context context) {
        this.context = context.getApplicationContext();
        fingerprintManager = FingerprintManagerCompat.from(this.context);
    }

    /** Fingerprint unlock is offered when it is switched on and a fingerprint is enrolled. */
    public boolean isUsable() {
        boolean enabled = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
                .getBoolean("fingerprint_unlock_enabled", false);
        try {
            return enabled && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        } catch (Exception e) {
            LOG.error(null, e);
            return false;
        }
    }

    public void startIdentify(ViewGroup rootView, SuccessCallback success, FailureCallback failure) {
        this.rootView = rootView;
        successCallback = success;
        failureCallback = failure;
        FingerprintActivity.listener = new FingerprintCallbackHolder(this);
        Intent intent = new Intent(context, FingerprintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void stopIdentify() {
        FingerprintActivity.listener = null;
        rootView = null;
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface FailureCallback {
        void onFailure();
    }
}
