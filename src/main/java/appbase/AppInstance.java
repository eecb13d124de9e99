package appbase;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * The running Application, for code that has no Context of its own at hand.
 */
public final class AppInstance {
    public static final Application application = currentApplication();

    private AppInstance() {
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
