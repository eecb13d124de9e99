// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: the app's version name, read once from the package manager.
package messaging;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionInfo {
    private final Context context;
    public String versionName;

    public AppVersionInfo(Context context) {
        this.context = context;
    }

    public void load() {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
    }
}
