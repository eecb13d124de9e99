/*
 * Wraps a FingerprintHelper so it can be stored as FingerprintActivity's static listener, through
 * which FingerprintAuthListener reaches it.
 */
package ora.lib.applock.business.lockingscreen;

public final class FingerprintCallbackHolder implements FingerprintActivity.FingerprintListener {
    public final FingerprintHelper owner;

    public FingerprintCallbackHolder(FingerprintHelper owner) {
        this.owner = owner;
    }
}
