package ora.lib.notificationclean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The panel over the notification-access settings page that tells the user what to switch on.
 */
public class PermissionEnableGuideView extends LinearLayout {
    /** The guide's starting state, before any text is set. */
    public static final int INIT_MARKER = 0;
    private final TextView textView;

    public PermissionEnableGuideView(Context context) {
        this(context, null);
    }

    public PermissionEnableGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        textView = new TextView(context);
        addView(textView);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
