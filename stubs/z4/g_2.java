package z4;

import android.content.res.Resources;

/** Stand-in for MPAndroidChart's Utils (R8 name z4.g_2). */
public final class g_2 {
    private g_2() {
    }

    /** dp to pixels. */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
