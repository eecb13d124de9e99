package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.ActionClickListener;
import app.ui.listener.TitleBarDismissListener;
import app.ui.listener.TitleBarEditorActionListener;
import app.ui.listener.TitleBarLongClickListener;
import app.ui.listener.TitleBarMenuItemClickListener;
import app.ui.listener.ViewClickListener;
import clean.master.battery.antivirus.ora.R;

/**
 * The screen title bar: a back button, a title and a row of item buttons in View mode, and a
 * search field in Search mode. Settings are made on the fields or through getConfigure() and
 * take effect on apply().
 */
public class TitleBar extends FrameLayout {

    public enum Mode {View, Search}

    public interface OnTitleButtonClickListener {
        void onTitleButtonClick();
    }

    public interface SearchListener {
        void onSearch();

        void onSearchTextChanged(String text);
    }

    public interface TitleModeChangedListener {
        void onTitleModeChanged(Mode mode);
    }

    public static class IconRes {
        public final int resId;

        public IconRes() {
            this(0);
        }

        public IconRes(int resId) {
            this.resId = resId;
        }
    }

    public static class TextRes {
        public final int resId;

        public TextRes(int resId) {
            this.resId = resId;
        }
    }

    public static class ButtonItem {
        public final IconRes icon;
        public final TextRes text;
        public final OnTitleButtonClickListener listener;
        public boolean visible = true;
        public boolean enabled = true;

        public ButtonItem(IconRes icon, TextRes text, OnTitleButtonClickListener listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }

        public void performClick() {
            if (enabled && listener != null) {
                listener.onTitleButtonClick();
            }
        }
    }

    /** The view of one item button: its icon, and its label when actions are shown. */
    public static class MenuButton extends LinearLayout {
        public final ImageView iconView;
        public final TextView textView;

        public MenuButton(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
            iconView = new ImageView(context);
            textView = new TextView(context);
            addView(iconView);
            addView(textView);
        }
    }

    /** The views of the search mode row. */
    public static class SearchBar {
        public final LinearLayout root;
        public final ImageView backButton;
        public final EditText searchInput;
        public final ImageView clearButton;

        public SearchBar(Context context) {
            root = new LinearLayout(context);
            root.setGravity(Gravity.CENTER_VERTICAL);
            backButton = new ImageView(context);
            backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
            searchInput = new EditText(context);
            searchInput.setSingleLine(true);
            searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            clearButton = new ImageView(context);
            clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            root.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(clearButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public class Configure {
        public final TitleBar titleBar = TitleBar.this;

        public Configure setTitle(int resId) {
            return setTitle(getContext().getString(resId));
        }

        public Configure setTitle(String title) {
            titleBar.title = title;
            return this;
        }

        public Configure setBackClickListener(View.OnClickListener listener) {
            titleBar.backClickListener = listener;
            return this;
        }

        public Configure setBackgroundColorRes(int colorRes) {
            titleBar.backgroundColor = ContextCompat.getColor(getContext(), colorRes);
            return this;
        }

        public Configure setBackButtonVisible(boolean visible) {
            titleBar.backButtonVisible = visible;
            return this;
        }

        /** With actions shown, item buttons carry their label beside the icon. */
        public Configure setShowActions(boolean show) {
            titleBar.showActions = show;
            return this;
        }

        /** The number of item buttons shown in the bar; the others go to the overflow menu. */
        public Configure setTitleMode(int inlineButtonCount) {
            titleBar.inlineButtonCount = inlineButtonCount;
            return this;
        }

        public void apply() {
            titleBar.refresh();
        }
    }

    public List<? extends ButtonItem> items = new ArrayList<>();
    public int backgroundColor;
    public int iconColor = Color.WHITE;
    public int titleColor = Color.WHITE;
    public int buttonColor = Color.WHITE;
    public float elevation;
    public String title;
    public View.OnClickListener backClickListener;
    public boolean backButtonVisible = true;
    public boolean showActions;
    public int inlineButtonCount = Integer.MAX_VALUE;
    public View.OnClickListener searchClearListener;
    public SearchListener searchListener;
    public TitleModeChangedListener titleModeChangedListener;
    public Mode mode = Mode.View;
    public Mode previousMode;
    public final SearchBar searchBar;
    public ListPopupWindow popupWindow;
    private final Configure configure = new Configure();
    private final LinearLayout viewBar;
    private final ImageView backButton;
    private final TextView titleView;
    private final LinearLayout buttonsView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = ContextCompat.getColor(context, R.color.th_title_bar_bg);
        elevation = getResources().getDimension(R.dimen.th_title_bar_elevation);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.th_title_bar_height));
        viewBar = new LinearLayout(context);
        viewBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backButton.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        buttonsView = new LinearLayout(context);
        viewBar.addView(backButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        viewBar.addView(buttonsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(viewBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        searchBar = new SearchBar(context);
        searchBar.backButton.setOnClickListener(new ViewClickListener(this, 0));
        searchBar.clearButton.setOnClickListener(new ActionClickListener(0, this, searchBar));
        searchBar.searchInput.setOnEditorActionListener(new TitleBarEditorActionListener(this, searchBar));
        searchBar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchListener != null && mode == Mode.Search) {
                    searchListener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(searchBar.root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        searchBar.root.setVisibility(View.GONE);
    }

    public Configure getConfigure() {
        return configure;
    }

    public Mode getTitleMode() {
        return mode;
    }

    public void setMode(Mode newMode) {
        if (newMode == mode) {
            return;
        }
        previousMode = mode;
        mode = newMode;
        if (newMode == Mode.Search) {
            searchBar.searchInput.requestFocus();
        } else {
            searchBar.searchInput.clearFocus();
        }
        refresh();
        if (titleModeChangedListener != null) {
            titleModeChangedListener.onTitleModeChanged(newMode);
        }
    }

    public void setSearchText(String text) {
        searchBar.searchInput.setText(text);
    }

    /** Rebuilds the bar from the current settings and items. */
    public void refresh() {
        setBackgroundColor(backgroundColor);
        setElevation(elevation);
        viewBar.setVisibility(mode == Mode.View ? View.VISIBLE : View.GONE);
        searchBar.root.setVisibility(mode == Mode.Search ? View.VISIBLE : View.GONE);

        backButton.setVisibility(backButtonVisible ? View.VISIBLE : View.GONE);
        backButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        backButton.setOnClickListener(backClickListener);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        searchBar.backButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        searchBar.clearButton.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        searchBar.searchInput.setTextColor(titleColor);

        buttonsView.removeAllViews();
        final List<ButtonItem> overflow = new ArrayList<>();
        int index = 0;
        for (ButtonItem item : items) {
            if (!item.visible) {
                continue;
            }
            if (buttonsView.getChildCount() >= inlineButtonCount) {
                overflow.add(item);
                continue;
            }
            MenuButton button = new MenuButton(getContext());
            if (item.icon != null && item.icon.resId != 0) {
                button.iconView.setImageResource(item.icon.resId);
                button.iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }
            String label = item.text == null ? "" : getContext().getString(item.text.resId);
            button.textView.setText(label);
            button.textView.setTextColor(buttonColor);
            boolean hasIcon = item.icon != null && item.icon.resId != 0;
            button.textView.setVisibility(showActions || !hasIcon ? View.VISIBLE : View.GONE);
            button.setContentDescription(label);
            button.setEnabled(item.enabled);
            button.setAlpha(item.enabled ? 1f : 0.4f);
            button.setOnClickListener(new TitleBarMenuItemClickListener(item, button, index++));
            button.setOnLongClickListener(new TitleBarLongClickListener(this, label));
            buttonsView.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!overflow.isEmpty()) {
            final MenuButton moreButton = new MenuButton(getContext());
            moreButton.iconView.setImageResource(R.drawable.abc_ic_menu_overflow_material);
            moreButton.iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            moreButton.textView.setVisibility(View.GONE);
            moreButton.setOnClickListener(v -> showOverflowMenu(moreButton, overflow));
            buttonsView.addView(moreButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showOverflowMenu(MenuButton anchor, final List<ButtonItem> overflow) {
        List<String> labels = new ArrayList<>();
        for (ButtonItem item : overflow) {
            labels.add(item.text == null ? "" : getContext().getString(item.text.resId));
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            new TitleBarMenuItemClickListener(overflow.get(position), anchor, position).onClick(view);
        });
        popupWindow.setOnDismissListener(new TitleBarDismissListener(this));
        popupWindow.show();
    }
}
