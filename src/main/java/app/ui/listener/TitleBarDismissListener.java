/*
 * Popup-dismiss callback tied to a title bar. Its onDismiss runs no code and does not read the
 * stored title bar.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarDismissListener implements PopupWindow.OnDismissListener {
    public final TitleBar titleBar;
    
    public TitleBarDismissListener(final TitleBar titleBar) {
        super();
        this.titleBar = titleBar;
    }
    
    public final void onDismiss() {
        // Nothing to do when the popup is dismissed.
    }
}
