package navigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import indicator.LinePagerIndicator;
import navigation.CommonNavigatorAdapter;
import pager.PagerNavigator;
import title.CommonPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonNavigator (a JitPack-only library, not served): a row of
 * the adapter's titles with its indicator over them; the selected title is told onSelected and
 * the others onDeselected. helper.scrollState keeps the pager's scroll state.
 */
public class CommonNavigator extends FrameLayout implements PagerNavigator {
    public CommonNavigatorAdapter adapter;
    public boolean adjustMode;
    public final ScrollHelper helper = new ScrollHelper();
    public final LinearLayout titleContainer;
    public View indicator;
    public int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        if (indicator != null) {
            removeView(indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = adapter.createTitleView(i, getContext());
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        indicator = adapter.createIndicator(getContext());
        if (indicator != null) {
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectedIndex = -1;
        if (count > 0) {
            onPageSelected(0);
        }
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> moveIndicator(selectedIndex, 0));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        moveIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == selectedIndex || position < 0 || position >= titleContainer.getChildCount()) {
            return;
        }
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            if (child instanceof CommonPagerTitleView && ((CommonPagerTitleView) child).listener != null) {
                CommonPagerTitleView.OnPagerTitleChangeListener listener = ((CommonPagerTitleView) child).listener;
                if (i == position) {
                    listener.onSelected(i);
                } else if (i == selectedIndex) {
                    listener.onDeselected();
                }
            }
        }
        selectedIndex = position;
        moveIndicator(position, 0);
    }

    public void moveIndicator(int position, float offset) {
        if (!(indicator instanceof LinePagerIndicator) || position < 0 || position >= titleContainer.getChildCount()) {
            return;
        }
        View current = titleContainer.getChildAt(position);
        float left = current.getLeft();
        float right = current.getRight();
        if (offset > 0 && position + 1 < titleContainer.getChildCount()) {
            View next = titleContainer.getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        ((LinePagerIndicator) indicator).moveTo(left, right);
    }

    /** The pager's last scroll state. */
    public static final class ScrollHelper {
        public int scrollState;
    }
}
