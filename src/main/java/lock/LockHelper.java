package lock;

import android.content.Context;
import android.os.Vibrator;

/**
 * Tactile feedback of the lock screens: a short vibration on a wrong entry, while the
 * "vibration_feedback_enabled" setting is on (the default).
 */
public final class LockHelper {
    public final Context context;

    public LockHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void vibrateOnWrongEntry() {
        boolean enabled = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
                .getBoolean("vibration_feedback_enabled", true);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (enabled && vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200);
        }
    }
}
