package common;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import locale.LocaleHelper;

/**
 * Base of the app's Application: when the base context is attached, the language the app keeps
 * (null = the system's) becomes LocaleHelper's and is applied to the context.
 */
public abstract class BaseApplication extends Application {

    /**
     * The language picked in the app, or null to follow the system.
     */
    public abstract Locale getAppLocale(Context context);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LocaleHelper.locale = getAppLocale(base);
        LocaleHelper.applyLocale(base);
    }
}
