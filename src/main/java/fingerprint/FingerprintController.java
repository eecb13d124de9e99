package fingerprint;

import android.content.Context;

import auth.FingerprintCallback;

import common.Logger;

/**
 * Fingerprint unlock of a lock screen in front: identification starts on the dispatcher's thread
 * (androidx.constraintlayout.helper.widget.a_2 case 14) and a match runs onSuccess.
 */
public final class FingerprintController {
    public static final Logger logger = Logger.create(FingerprintController.class);

    public final Context context;
    public final Runnable onSuccess;
    public final Runnable onTooManyAttempts;

    public FingerprintController(Context context, Runnable onSuccess, Runnable onTooManyAttempts) {
        this.context = context.getApplicationContext();
        this.onSuccess = onSuccess;
        this.onTooManyAttempts = onTooManyAttempts;
    }

    /** Hands the identification results to the controller. */
    public static final class IdentifyCallback implements FingerprintCallback {
        public final FingerprintController controller;

        public IdentifyCallback(FingerprintController controller) {
            this.controller = controller;
        }

        @Override
        public void onFailed() {
            logger.debug("Fingerprint not recognised");
        }

        @Override
        public void onError(int errorCode) {
            logger.debug("Fingerprint error: " + errorCode);
            if (errorCode == FingerprintManager.ERROR_TOO_MANY_ATTEMPTS) {
                controller.onTooManyAttempts.run();
            }
        }

        @Override
        public void onSucceeded() {
            controller.onSuccess.run();
        }
    }
}
