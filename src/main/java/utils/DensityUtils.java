package utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** Converts dp to whole pixels with the system display density. */
    public static int dpToPx(float dp) {
        return toPixels(Resources.getSystem(), dp);
    }

    /** Converts dp to whole pixels with the density of the context's display. */
    public static int dpToPx(Context context, float dp) {
        return toPixels(context.getResources(), dp);
    }

    private static int toPixels(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
