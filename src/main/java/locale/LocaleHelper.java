package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds the language the user picked for the app and applies it to a context's resources.
 */
public final class LocaleHelper {

    /** The language picked in the app, or null to follow the system language. */
    public static Locale locale;

    private LocaleHelper() {
    }

    /** The app's language: the picked one, else the system's first language. */
    public static Locale getLocale() {
        if (locale != null) {
            return locale;
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Makes the context's resources, and the default locale, use the app's language. */
    public static void applyLocale(Context context) {
        Locale appLocale = getLocale();
        Locale.setDefault(appLocale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(appLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
