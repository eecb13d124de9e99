package popup;

import android.view.View;

/**
 * Told where a showing popup sits each time its controller refreshes it (DispatchRunnable case 2).
 */
public interface PositionCallback {
    void onPosition(View anchorView, View contentView);
}
