package notification;

import android.graphics.Bitmap;

/**
 * What a reminder notification shows: title, description, the action button's text, the large and
 * small icons, and the feature key ("junk_clean", "wifi_security"...) that a tap opens.
 */
public final class NotificationInfo {
    public final CharSequence title;
    public final CharSequence description;
    public String buttonText;
    public int iconResId;
    public Bitmap largeIcon;
    public int smallIconResId;
    public String type;

    public NotificationInfo(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }
}
