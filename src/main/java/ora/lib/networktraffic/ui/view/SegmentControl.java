package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import app.ui.sticky.ClickDispatcher;

import utils.DensityUtils;

/**
 * A row of segment buttons of which one is selected. A tap (ClickDispatcher 23) selects the
 * tapped segment and tells the listener its index, unless clicks are disabled.
 */
public class SegmentControl extends LinearLayout {
    public Listener listener;
    public ButtonStyle buttonStyle;
    public int selectedIndex = -1;
    public boolean clickIsEnabled = true;

    public interface Listener {
        void onSegmentSelected(int index);
    }

    /** Gives the titles of the segments, in order. */
    public interface TitleProvider {
        List<String> getTitles();
    }

    /**
     * Backgrounds of the middle, first and last buttons, normal and selected, the text colours,
     * and the segment selected at first.
     */
    public static final class ButtonStyle {
        public final Drawable normal;
        public final Drawable selected;
        public final Drawable firstNormal;
        public final Drawable firstSelected;
        public final Drawable lastNormal;
        public final Drawable lastSelected;
        public final int textColor;
        public final int selectedTextColor;
        public final int initialIndex;

        public ButtonStyle(Drawable normal, Drawable selected, Drawable firstNormal, Drawable firstSelected,
                           Drawable lastNormal, Drawable lastSelected, int textColor, int selectedTextColor, int initialIndex) {
            this.normal = normal;
            this.selected = selected;
            this.firstNormal = firstNormal;
            this.firstSelected = firstSelected;
            this.lastNormal = lastNormal;
            this.lastSelected = lastSelected;
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.initialIndex = initialIndex;
        }
    }

    public SegmentControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The same padding in dp on every side. */
    public void setPadding(float paddingDp) {
        int padding = DensityUtils.dpToPx(paddingDp);
        setPadding(padding, padding, padding, padding);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setClickIsEnabled(boolean enabled) {
        clickIsEnabled = enabled;
    }

    /** One button a title, spacingDp apart; the style's initial segment is selected. */
    public void setSegments(TitleProvider titleProvider, ButtonStyle style, float spacingDp) {
        buttonStyle = style;
        removeAllViews();
        List<String> titles = titleProvider.getTitles();
        int spacing = DensityUtils.dpToPx(spacingDp);
        for (int index = 0; index < titles.size(); index++) {
            TextView button = new TextView(getContext());
            button.setText(titles.get(index));
            button.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (index > 0) {
                params.leftMargin = spacing;
            }
            button.setOnClickListener(new ClickDispatcher(this, 23));
            addView(button, params);
        }
        selectedIndex = -1;
        select(style.initialIndex);
    }

    public void onSegmentClick(View view) {
        int index = indexOfChild(view);
        if (!clickIsEnabled || index < 0) {
            return;
        }
        select(index);
        if (listener != null) {
            listener.onSegmentSelected(index);
        }
    }

    /** Marks the segment at index selected and restyles the buttons. */
    public void select(int index) {
        selectedIndex = index;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView button = (TextView) getChildAt(i);
            boolean isSelected = i == index;
            Drawable background;
            if (i == 0) {
                background = isSelected ? buttonStyle.firstSelected : buttonStyle.firstNormal;
            } else if (i == count - 1) {
                background = isSelected ? buttonStyle.lastSelected : buttonStyle.lastNormal;
            } else {
                background = isSelected ? buttonStyle.selected : buttonStyle.normal;
            }
            // Each button needs a drawable of its own, as a shared one keeps one state.
            button.setBackground(background == null || background.getConstantState() == null ? background
                    : background.getConstantState().newDrawable().mutate());
            button.setTextColor(isSelected ? buttonStyle.selectedTextColor : buttonStyle.textColor);
        }
    }
}
