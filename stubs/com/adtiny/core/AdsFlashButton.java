// Stand-in for AdTiny 1.2.0's call-to-action button (com.adtiny.core.AdsFlashButton): it keeps
// whether it flashes and in which colour; no flash is drawn.
package com.adtiny.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AdsFlashButton extends AppCompatButton {
    public final FlashHelper flashHelper = new FlashHelper();
    private int flashColor;

    public AdsFlashButton(Context context) {
        super(context);
    }

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlashEnabled(boolean enabled) {
        flashHelper.flashEnabled = enabled;
    }

    public int getFlashColor() {
        return flashColor;
    }

    public void setFlashColor(int color) {
        flashColor = color;
    }

    public static final class FlashHelper {
        public boolean flashEnabled;
    }
}
