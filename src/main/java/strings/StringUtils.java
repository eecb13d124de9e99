package strings;

import android.app.Activity;
import android.content.Intent;

/**
 * String helpers: joining values into log messages and keys.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Joins the string values of the parts, with "null" for a null part, e.g.
     * concat("count: ", 3) gives "count: 3".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends the value and then the suffix to the builder and returns the builder's text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Starts the given activity of this app from the activity. */
    public static void startActivity(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /** Takes a value whose result the caller does not use; it has no effect. */
    public static void consume(Object value) {
    }
}
