package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.ui.callbacks.ViewClickHandler;

import clean.master.battery.antivirus.ora.R;

/**
 * The lock screen's title bar: its menu button (anchorView) opens the lock menu: "Forgot password"
 * and the "lock again only after the screen goes off" check.
 */
public class LockingTitleBar extends FrameLayout {
    public final Context context;
    public android.view.View anchorView;
    public PopupMenu popupWindow;
    public AppLockPopupView.Callback menuCallback;
    public LockMenuController.Listener menuListener;

    public LockingTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        anchorView = findViewById(R.id.iv_menu);
        anchorView.setOnClickListener(new ViewClickHandler(this, 5));
    }

    /** The lock menu's window. */
    public class PopupMenu extends PopupWindow {
        public PopupMenu(Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.view_applock_popup_menu, null),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            AppLockPopupView popupView = getContentView().findViewById(R.id.v_forgot_password);
            popupView.popupMenu = LockingTitleBar.this;
            popupView.callback = menuCallback;
            LockMenuController menuController = new LockMenuController(LockingTitleBar.this,
                    getContentView().findViewById(R.id.v_menu_item), menuListener);
            menuController.menuItemView.setMenuChecked(context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
                    .getBoolean("delay_lock_enabled", false));
        }
    }
}
