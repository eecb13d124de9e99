package launcher;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers around the home screen.
 */
public final class LauncherUtils {
    private LauncherUtils() {
    }

    /**
     * Leaves the app for the home screen, as the Home key does.
     */
    public static void backToHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
