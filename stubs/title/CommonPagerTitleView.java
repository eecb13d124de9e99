package title;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for MagicIndicator's CommonPagerTitleView (a JitPack-only library, not served): a tab
 * title holding a custom content view, told when its page is selected or left.
 */
public class CommonPagerTitleView extends FrameLayout {
    public OnPagerTitleChangeListener listener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View view, FrameLayout.LayoutParams params) {
        removeAllViews();
        addView(view, params);
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPagerTitleChangeListener {
        void onSelected(int index);

        void onDeselected();

        void onEnter();

        void onLeave();
    }
}
