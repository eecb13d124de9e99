package format;

import androidx.core.util.Pair;

import java.math.BigInteger;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import locale.LocaleHelper;

/**
 * Formats byte counts as text with a unit, and names cache files after a hash of their key.
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    /**
     * Formats a byte count in powers of 1024 with the given number of decimals. Zero shows as
     * "0 KB", 1 to 1023 as whole bytes, e.g. format(1, 1536) gives "1.5 KB".
     */
    public static String format(int decimals, long size) {
        if (size <= 0) {
            return "0 KB";
        }
        if (size < 1024) {
            return size + " B";
        }
        int exponent = (int) (Math.log(size) / Math.log(1024));
        double value = size / Math.pow(1024, exponent);
        return String.format(LocaleHelper.getLocale(), "%." + decimals + "f %sB", value, "KMGTPE".charAt(exponent - 1));
    }

    /**
     * Splits a byte count into number and unit for two text views, in powers of 1024 with one
     * decimal, e.g. 1536 gives "1.5" and "KB"; zero gives "0" and "KB".
     */
    public static Pair<String, String> formatSize(long size) {
        String text = format(1, size);
        int space = text.indexOf(' ');
        return new Pair<>(text.substring(0, space), text.substring(space + 1));
    }

    /** Returns the MD5 of the text as 32 lower-case hex digits, a name that is safe for a file. */
    public static String hashFileName(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format(Locale.US, "%032x", new BigInteger(1, digest));
    }
}
