package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.actions.ClickDispatcher;

import clean.master.battery.antivirus.ora.R;

/**
 * The fake "has stopped" message a disguised app shows first: OK leaves for the home screen; only
 * a long press on OK reveals the lock screen.
 */
public class FakeForceStopDialogView extends LinearLayout {
    public Callback callback;

    public FakeForceStopDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.btn_fake_ok).setOnClickListener(new ClickDispatcher(this, 6));
    }

    public interface Callback {
    }
}
