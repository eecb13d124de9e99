package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The panel of the lock screen over a locked app: the app's icon and a message above the pattern
 * or PIN entry. messageView is cleared a while after each wrong entry.
 */
public class LockPanelView extends LinearLayout {
    public TextView messageView;

    public LockPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = findViewById(clean.master.battery.antivirus.ora.R.id.tv_message);
    }
}
