package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text panel in the battery screen's header.
 */
public class BatteryInfoPanel extends AppCompatTextView {

    public BatteryInfoPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; with animate it fades in. */
    public void setContent(String content, boolean animate) {
        setText(content);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }
}
