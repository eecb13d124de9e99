package adapters.max;

import com.adtiny.core.AdMediation;

/**
 * Runnable of the MAX adapter. Case 0: SdkInitTimer ran out before the SDK reported itself
 * initialised; the adapter goes on as initialised, so the core still starts loading.
 */
public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public InitRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MaxAdapter.LOG.debug("MAX init timed out after 5 s");
                MaxAdapter.onSdkInitialized(((SdkInitTimer) target).owner, (AdMediation.InitListener) payload);
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
