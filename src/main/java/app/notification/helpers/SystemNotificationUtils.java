/*
 * Static wrappers around single platform calls for notifications, audio focus and bitmap decoding.
 * They cover a high-importance channel with id clip_board, copying an audio focus request into a
 * builder, hiding a channel's badge, clearing the preferred color space on decode options and
 * abandoning audio focus.
 */
package app.notification.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class SystemNotificationUtils {
    public static NotificationChannel createClipboardChannel(String name) {
        return new NotificationChannel("clip_board", name, NotificationManager.IMPORTANCE_HIGH);
    }
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
    /**
     * Takes effect only if called before the channel is created through the notification manager.
     */
    public static void hideChannelBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // This field and both AudioFocusRequest calls need API 26 or higher.
        options.inPreferredColorSpace = null;
    }
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }
}
