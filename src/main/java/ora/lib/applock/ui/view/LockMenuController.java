package ora.lib.applock.ui.view;

import android.view.View;
import android.widget.CheckBox;

import app.ui.sticky.ClickDispatcher;

/**
 * The check item of the lock menu (item 4): a tap flips its check and reports the new state.
 */
public final class LockMenuController {
    public final LockingTitleBar popupMenu;
    public final MenuItemView menuItemView;
    public final Listener listener;

    public LockMenuController(LockingTitleBar popupMenu, View itemView, Listener listener) {
        this.popupMenu = popupMenu;
        this.menuItemView = new MenuItemView(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new ClickDispatcher(this, 9));
    }

    /** A menu row with a check box. */
    public static final class MenuItemView {
        public final CheckBox checkBox;

        public MenuItemView(View itemView) {
            checkBox = itemView.findViewById(clean.master.battery.antivirus.ora.R.id.cb_menu);
        }

        public void setMenuChecked(boolean checked) {
            checkBox.setChecked(checked);
        }
    }

    public interface Listener {
        void onMenuItemCheckChanged(int menuId, boolean checked);
    }
}
