package fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import auth.FingerprintCallback;

import common.Logger;

/**
 * Starts fingerprint authentication on the platform's fingerprint manager, one at a time.
 */
public final class FingerprintManager {
    public static final Logger LOG = Logger.create(FingerprintManager.class);
    public static final int ERROR_TOO_MANY_ATTEMPTS = 1;

    @SuppressLint("StaticFieldLeak")
    private static volatile FingerprintManager instance;

    private final FingerprintManagerCompat fingerprintManager;
    private CancellationSignal cancellationSignal;

    private FingerprintManager(Context context) {
        fingerprintManager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

    public static FingerprintManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FingerprintManager.class) {
                if (instance == null) {
                    instance = new FingerprintManager(context);
                }
            }
        }
        return instance;
    }

    public void authenticate(final FingerprintCallback callback) {
        cancel();
        cancellationSignal = new CancellationSignal();
        try {
            fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // 7 and 9 are the platform's lockout errors.
                    callback.onError(errMsgId == 7 || errMsgId == 9 ? ERROR_TOO_MANY_ATTEMPTS : errMsgId + 100);
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onFailed();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    callback.onSucceeded();
                }
            }, null);
        } catch (SecurityException e) {
            LOG.error("Fingerprint authentication not allowed", e);
        }
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
