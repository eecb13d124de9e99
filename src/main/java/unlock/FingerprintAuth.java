package unlock;

/**
 * Fingerprint unlock of the lock screens.
 */
public final class FingerprintAuth {
    private FingerprintAuth() {
    }

    /** Marks the owner of the lock screens, whose fingerprint helper reports the results. */
    public interface Callback {
    }
}
