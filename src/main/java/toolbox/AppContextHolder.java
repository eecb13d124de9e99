package toolbox;

import android.content.Context;

import ora.lib.application.ApplicationDelegateManager;

/**
 * Holds the application context for code that has no context of its own at hand.
 */
public final class AppContextHolder {
    private static volatile AppContextHolder instance;
    /** The application context; set when the app's delegates were created, or by getInstance. */
    public static Context appContext = ApplicationDelegateManager.instance == null ? null : ApplicationDelegateManager.instance.appContext;

    public final Context context;

    private AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppContextHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder(context);
                    appContext = instance.context;
                }
            }
        }
        return instance;
    }
}
