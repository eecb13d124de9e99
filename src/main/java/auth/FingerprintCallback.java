package auth;

/**
 * Results of one fingerprint authentication. Error code 1 means too many attempts.
 */
public interface FingerprintCallback {
    void onFailed();

    void onError(int errorCode);

    void onSucceeded();
}
