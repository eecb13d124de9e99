package em;

import java.util.Locale;

import yj.SizeAndUnit;

/**
 * Formats a speed in bytes per second in powers of 1024, for example 13107200 gives "12.5" "MB/s".
 */
public final class SpeedFormatter {
    private static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    public static SizeAndUnit toSummary(long bytesPerSecond) {
        double value = Math.max(0, bytesPerSecond);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new SizeAndUnit(String.format(Locale.US, "%.1f", value), UNITS[unit]);
    }

    public static String toText(long bytesPerSecond) {
        SizeAndUnit summary = toSummary(bytesPerSecond);
        return summary.value + " " + summary.unit;
    }
}
