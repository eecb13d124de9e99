package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import clean.master.battery.antivirus.ora.R;

/**
 * The browser's bottom bar: back, forward, bookmarks and the menu button. Back and forward are
 * dimmed while there is no page to go to.
 */
public class BrowserBottomBar extends LinearLayout {
    public final ImageView backButton;
    public final ImageView forwardButton;
    public final ImageView bookmarkButton;
    public final ImageView moreButton;

    public BrowserBottomBar(Context context) {
        this(context, null);
    }

    public BrowserBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = addButton(R.drawable.ic_browser_back, R.string.browser_back);
        forwardButton = addButton(R.drawable.ic_browser_forward, R.string.browser_forward);
        bookmarkButton = addButton(R.drawable.ic_browser_bookmarks, R.string.title_secure_bookmark);
        moreButton = addButton(R.drawable.ic_browser_more, R.string.more);
    }

    private ImageView addButton(@DrawableRes int icon, @StringRes int description) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setContentDescription(getContext().getString(description));
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    public void setBackEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
        backButton.setAlpha(enabled ? 1f : 0.3f);
    }

    public void setForwardEnabled(boolean enabled) {
        forwardButton.setEnabled(enabled);
        forwardButton.setAlpha(enabled ? 1f : 0.3f);
    }
}
