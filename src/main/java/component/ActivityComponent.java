package component;

import android.app.Activity;
import android.content.Context;

import licensing.LicenseController;

/**
 * The main screen's licence part, made on each of its creates: the screen's context and the shared
 * licence controller that checks the licence for it.
 */
public final class ActivityComponent {
    public final Context context;
    public LicenseController licenseController;

    public ActivityComponent(Activity activity) {
        this.context = activity.getApplicationContext();
    }
}
