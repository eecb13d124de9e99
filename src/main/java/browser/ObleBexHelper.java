/*
 * Helpers for the secure browser feature. They place a home-screen shortcut that opens
 * LandingActivity with "jump_feature" extras, pick the browser bar color from a dark mode
 * preference, and build the external storage paths for the final and temp favicon directories.
 * Both paths share one "safe_browser" parent, so FavIconController's renames between them stay
 * within one directory tree.
 */
package browser;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.util.Random;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.shortcutboost.receiver.ShortcutReceiver;

public final class ObleBexHelper {
    public static void addObleBexShortcut(Context context) {
        // From API 26 the pinned shortcut API is used; if the launcher cannot pin, the method
        // returns with no fallback.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                Intent intent = new Intent(context, LandingActivity.class);
                intent.setAction("jump_feature");
                intent.putExtra("from_ui", "Shortcut");
                intent.putExtra("to_feature", "secure_browser");
                // The callback PendingIntent targets ShortcutReceiver, which is notified once the
                // shortcut is pinned. A random request code gives each request its own
                // PendingIntent, so FLAG_UPDATE_CURRENT does not merge it into an earlier one.
                ShortcutManagerCompat.requestPinShortcut(context, new ShortcutInfoCompat.Builder(context, "browser").setIcon(IconCompat.createWithResource(context, R.drawable.ic_safebrowser_shortcut)).setShortLabel(context.getString(R.string.title_secure_browser)).setIntent(intent).build(), PendingIntent.getBroadcast(context, new Random().nextInt(), new Intent(context, ShortcutReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                return;
            }
            return;
        }
        // Older launchers get the legacy install broadcast; setting "duplicate" to true permits
        // another copy of an existing shortcut.
        Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        installIntent.putExtra("duplicate", true);
        installIntent.putExtra("android.intent.extra.shortcut.NAME", context.getString(R.string.title_secure_browser));
        installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.ic_safebrowser_shortcut));
        Intent launchIntent = new Intent(context, LandingActivity.class);
        launchIntent.setAction("jump_feature");
        launchIntent.putExtra("from_ui", "Shortcut");
        launchIntent.putExtra("to_feature", "secure_browser");
        installIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        context.sendBroadcast(installIntent);
    }

    @ColorInt
    public static int getObleBexBarColor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // A missing preference file or key means light mode and the default bar color.
        if (sharedPreferences != null ? sharedPreferences.getBoolean("is_dark_mode_enabled", false) : false) {
            return ContextCompat.getColor(context, R.color.bg_browser_bar_dark);
        }
        return ContextCompat.getColor(context, R.color.bg_browser);
    }

    public static String getFavIconsDirPath() {
        return Environment.getExternalStorageDirectory() + File.separator + "safe_browser" + File.separator + "favicons";
    }

    public static String getTempFavIconsDirPath() {
        return Environment.getExternalStorageDirectory() + File.separator + "safe_browser" + File.separator + "favicons_temp";
    }
}
