package maintabs;

import android.content.Context;

import clean.master.battery.antivirus.ora.R;

import ora.clean.ui.activity.MainActivity;

import tab.TabBar;

/**
 * Tab entry for the profile screen. It keeps the activity as context and looks up the title on each
 * getTitle call.
 */
public final class MeMenuItem implements TabBar.TabItem {
    public final Context context;

    public MeMenuItem(MainActivity mainActivity) {
        this.context = mainActivity;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vector_me;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.me);
    }

    @Override
    public int getHighlightIconRes() {
        return R.drawable.ic_vector_me_highlight;
    }
}
