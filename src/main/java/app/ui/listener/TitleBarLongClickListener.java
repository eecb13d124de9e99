/*
 * Shows a toast with a message just below a long-pressed title-bar view and gives a short
 * vibration. Returning true consumes the long press, so no click follows on release.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarLongClickListener implements View.OnLongClickListener {
    public final TitleBar titleBar;
    public final CharSequence message;
    
    public TitleBarLongClickListener(final TitleBar titleBar, final String message) {
        super();
        this.titleBar = titleBar;
        this.message = message;
    }
    
    public final boolean onLongClick(final View view) {
        final TitleBar titleBar = this.titleBar;
        final CharSequence message = this.message;
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int viewX = location[0];
        final int viewY = location[1];
        final int dimensionPixelOffset = titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        int toastX;
        // Shifts the toast left by the x offset dimension but clamps it at 0. For example, a view
        // at x = 20 with a 40-pixel offset gives 0, not -20.
        if ((toastX = viewX - dimensionPixelOffset) < 0) {
            toastX = 0;
        }
        // Places the toast below the view: its top y, plus its height, plus the y offset
        // dimension.
        final int toastY = viewY + view.getHeight() + titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y);
        final Toast toast = Toast.makeText(titleBar.getContext(), message, Toast.LENGTH_SHORT);
        // Gravity 51 is Gravity.TOP | Gravity.LEFT (48 | 3), so toastX and toastY act as offsets
        // from the top-left corner.
        toast.setGravity(51, toastX, toastY);
        toast.show();
        final Context context = titleBar.getContext();
        final Vibrator vibrator = (Vibrator)context.getSystemService("vibrator");
        // The vibration is skipped when no vibrator service is available; the toast has already
        // been shown either way.
        if (vibrator != null) {
            vibrator.vibrate(50L);
        }
        return true;
    }
}
