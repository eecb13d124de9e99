package cleaner;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import guide.PermissionGuideConfig;

/**
 * Holds this app's look for the permission guides.
 */
public final class NotificationCleanChecker {
    private NotificationCleanChecker() {
    }

    /**
     * The app's name, colour and icon that the permission guide dialogs show.
     */
    public static class GuideConfig implements PermissionGuideConfig {
        public final Context context;

        public GuideConfig(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public String getAppName() {
            return context.getString(R.string.app_name);
        }

        public int getThemeColor() {
            return ContextCompat.getColor(context, R.color.permission_guide_theme);
        }

        public Drawable getGuideDrawable() {
            return context.getApplicationInfo().loadIcon(context.getPackageManager());
        }
    }
}
