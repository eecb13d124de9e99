package applockcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Stores the pattern and PIN of the app lock as salted SHA-256 hashes ("salt:hash", hex) in the
 * "app_lock" preferences, and checks an entry against such a hash.
 */
public final class LockPasswordUtils {

    private LockPasswordUtils() {
    }

    /** Saves the pattern (its cells as digits, e.g. "0125") and makes pattern the lock type. */
    public static void savePattern(Context context, String pattern) {
        save(context, "pattern_code_hash", pattern, 1);
    }

    /** Saves the PIN and makes PIN the lock type. */
    public static void savePin(Context context, String pin) {
        save(context, "pin_code_hash", pin, 2);
    }

    public static boolean checkPin(String pin, String hash) {
        return check(pin, hash);
    }

    public static boolean checkPattern(String pattern, String hash) {
        return check(pattern, hash);
    }

    private static void save(Context context, String key, String code, int lockType) {
        SharedPreferences preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltHex = toHex(salt);
        preferences.edit()
                .putString(key, saltHex + ":" + hash(saltHex, code))
                .putInt("lock_type", lockType)
                .apply();
    }

    private static boolean check(String code, String stored) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(stored)) {
            return false;
        }
        int separator = stored.indexOf(':');
        if (separator <= 0) {
            return false;
        }
        String saltHex = stored.substring(0, separator);
        byte[] expected = stored.substring(separator + 1).getBytes(StandardCharsets.US_ASCII);
        byte[] actual = hash(saltHex, code).getBytes(StandardCharsets.US_ASCII);
        return MessageDigest.isEqual(expected, actual);
    }

    private static String hash(String saltHex, String code) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(saltHex.getBytes(StandardCharsets.US_ASCII));
            return toHex(digest.digest(code.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
