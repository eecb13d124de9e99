package delegate;

import android.app.Activity;

import policy.DefaultPolicy;

/**
 * What the application delegate manager is started with: the debug switch and the policy that
 * names the main screen and the delegates.
 */
public final class DelegateConfig {
    public final Boolean debug;
    public final DefaultPolicy policy;
    public final Class<? extends Activity> mainActivityClass;

    public DelegateConfig(Boolean debug, DefaultPolicy policy) {
        this.debug = debug;
        this.policy = policy;
        this.mainActivityClass = policy.getMainActivityClass();
    }
}
