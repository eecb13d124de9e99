package androidx.core.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's API 26 calls kept apart from their callers, despite the package.
 */
public final class c_2 {
    private c_2() {
    }

    /** The antivirus reminder channel. */
    public static NotificationChannel g(String name) {
        return new NotificationChannel("antivirus", name, NotificationManager.IMPORTANCE_HIGH);
    }
}
