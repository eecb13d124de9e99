package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup kept just below its anchor view: updatePosition() reads where the anchor is now,
 * refresh() moves the showing popup there (DispatchRunnable case 2 runs both, then tells the
 * PositionCallback).
 */
public class PopupController {
    public final View anchorView;
    public final View contentView;
    public final PopupWindow popupWindow;
    public Object callback;
    public boolean isShowing;
    public int x;
    public int y;

    public PopupController(View anchorView, View contentView) {
        this.anchorView = anchorView;
        this.contentView = contentView;
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void updatePosition() {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        x = location[0];
        y = location[1] + anchorView.getHeight();
    }

    public void refresh() {
        popupWindow.update(x, y, -1, -1);
    }
}
