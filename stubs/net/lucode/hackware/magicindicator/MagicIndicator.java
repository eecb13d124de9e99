package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pager.PagerNavigator;

/**
 * Stand-in for MagicIndicator (a JitPack-only library, not served): a frame that shows its
 * navigator. Field c is the navigator, null until setNavigator.
 */
public class MagicIndicator extends FrameLayout {
    public PagerNavigator c;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(PagerNavigator navigator) {
        removeAllViews();
        c = navigator;
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
