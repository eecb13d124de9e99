package ora.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

/**
 * The PIN entry of the lock screen: the entered digits (as dots) and a delete key that removes
 * the last one.
 */
public class PinInputView extends LinearLayout {
    public TextView inputTextView;

    public PinInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputTextView = findViewById(R.id.passwordEntry);
        findViewById(R.id.btn_remove).setOnClickListener(new ViewClickListener(this, 6));
    }
}
