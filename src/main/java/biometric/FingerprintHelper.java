package biometric;

import auth.FingerprintCallback;

import fingerprint.FingerprintController;
import fingerprint.FingerprintManager;

/**
 * Starts the identification of a FingerprintController on the platform's fingerprint manager.
 */
public final class FingerprintHelper {
    private final FingerprintManager fingerprintManager;

    private FingerprintHelper(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    public static FingerprintHelper getInstance(FingerprintController controller) {
        return new FingerprintHelper(FingerprintManager.getInstance(controller.context));
    }

    public void startIdentify(FingerprintCallback callback) {
        fingerprintManager.authenticate(callback);
    }
}
