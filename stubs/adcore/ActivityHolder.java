// Stand-in for AdTiny 1.2.0 (com.adtiny.core): holds the activity that ad loads run from, the
// resumed one once d_2.init has registered it (or the one given to d_2.i); null when none is held.
package adcore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder instance = new ActivityHolder();

    public Activity activity;

    public static ActivityHolder getInstance() {
        return instance;
    }

    @Override
    public void onActivityResumed(Activity resumed) {
        activity = resumed;
    }

    @Override
    public void onActivityPaused(Activity paused) {
        if (activity == paused) {
            activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
    }
}
