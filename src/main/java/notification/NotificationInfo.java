package notification;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * What a reminder notification shows: title, description, the action button's text, the large and
 * small icons, the feature key ("junk_clean", "wifi_security"...) that a tap opens and the extras
 * handed to that feature.
 */
public final class NotificationInfo {
    public final CharSequence title;
    public final CharSequence description;
    public String buttonText;
    public int iconResId;
    public Bitmap largeIcon;
    public int smallIconResId;
    public String type;
    public Bundle extras;

    public NotificationInfo(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }
}
