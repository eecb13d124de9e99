package playupdate;

import android.content.Context;

/** Stand-in for Play Core's AppUpdateManagerFactory (renamed UpdateManagerFactory). */
public final class UpdateManagerFactory {
    private UpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
