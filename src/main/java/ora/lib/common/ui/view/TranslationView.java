package ora.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A panel that slides in from the bottom over a shadow when expanded and slides out when
 * collapsed.
 */
public class TranslationView extends FrameLayout {
    public boolean expanded;
    private int shadowColor;

    public TranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        setBackgroundColor(color);
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
        if (getHeight() == 0) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    slideIn();
                    return true;
                }
            });
            return;
        }
        slideIn();
    }

    private void slideIn() {
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(300).start();
    }

    public void collapse() {
        expanded = false;
        animate().cancel();
        setTranslationY(0);
        setVisibility(GONE);
    }
}
