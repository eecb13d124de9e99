package androidx.core.app;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/**
 * Outlined API call of the full-screen preview dialogs: lets the window lay out into the display
 * cutout on the short edges.
 */
public final class l_2 {
    private l_2() {
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public static void m(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
