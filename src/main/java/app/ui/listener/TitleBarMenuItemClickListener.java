package app.ui.listener;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Forwards clicks on a menu button to its title bar menu item.
 */
public final class TitleBarMenuItemClickListener implements View.OnClickListener {
    public final TitleBar.ButtonItem item;
    
    // The menu button and index are not needed to handle the click.
    public TitleBarMenuItemClickListener(final TitleBar.ButtonItem item, final TitleBar.MenuButton menuButton, final int index) {
        super();
        this.item = item;
    }
    
    public final void onClick(final View view) {
        item.performClick();
    }
}
