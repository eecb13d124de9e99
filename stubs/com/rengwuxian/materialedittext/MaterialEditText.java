// Stand-in for com.rengwuxian.materialedittext:library's MaterialEditText. The served 2.1.4 AAR
// extends the old support library's android.support.v7.widget.AppCompatEditText, which no
// registry here serves and which cannot run beside androidx; this one is a plain EditText whose
// floating label, when on, shows as the hint.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    private int floatingLabel = FLOATING_LABEL_NONE;
    private CharSequence floatingLabelText;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        if (floatingLabel != FLOATING_LABEL_NONE && text != null) {
            setHint(text);
        }
    }
}
