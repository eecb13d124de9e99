package ora.lib.applock.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import dialpad.DialPadStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A PIN dial pad: digits 1-9 and 0 in four rows of three, with a configurable key left and right
 * of the 0. Each press reports the key's code (a digit's code is the digit).
 */
public class DialView extends LinearLayout {
    private OnDialPadListener listener;
    private boolean tactileFeedbackEnabled = true;

    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the keys; a random keyboard shuffles the digits. A key with code -1 stays empty. */
    public void setup(DialPadStyle style, KeyConfig leftKey, KeyConfig rightKey, boolean random) {
        removeAllViews();
        List<Integer> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(i);
        }
        digits.add(0);
        if (random) {
            Collections.shuffle(digits);
        }
        List<KeyConfig> keys = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            keys.add(digitKey(digits.get(i)));
        }
        keys.add(leftKey);
        keys.add(digitKey(digits.get(9)));
        keys.add(rightKey);
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            row.addView(createKey(keys.get(i), style), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private static KeyConfig digitKey(int digit) {
        KeyConfig config = new KeyConfig();
        config.keyCode = digit;
        config.label = String.valueOf(digit);
        return config;
    }

    private View createKey(final KeyConfig config, DialPadStyle style) {
        View key;
        if (config.keyCode == -1) {
            key = new View(getContext());
            key.setEnabled(false);
            return key;
        }
        if (config.iconRes != 0 && !config.showLabel) {
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(config.iconRes);
            button.setImageTintList(ColorStateList.valueOf(style.iconColor));
            key = button;
        } else {
            Button button = new Button(getContext());
            button.setText(config.label);
            button.setTextColor(style.textColor);
            button.setGravity(Gravity.CENTER);
            key = button;
        }
        key.setTag(config.keyCode);
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tactileFeedbackEnabled) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
                if (listener != null) {
                    listener.onDialKeyPressed(config.keyCode);
                }
            }
        });
        return key;
    }

    public void setOnDialPadListener(OnDialPadListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    /** One key: its code, its label and an icon shown instead of the label. */
    public static final class KeyConfig {
        public int keyCode;
        public int iconRes;
        public String label = "";
        public boolean showLabel = true;
    }

    public interface OnDialPadListener {
        void onDialKeyPressed(int keyCode);
    }
}
