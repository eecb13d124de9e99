package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui.listener.ViewClickListener;

/**
 * The "Forgot password" entry of the lock menu; a tap reports menu item 1 and closes the menu.
 */
public class AppLockPopupView extends TextView {
    public LockingTitleBar popupMenu;
    public Callback callback;

    public AppLockPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ViewClickListener(this, 7));
    }

    public interface Callback {
        void onMenuSelected(int menuId);
    }
}
