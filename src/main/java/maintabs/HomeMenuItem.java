package maintabs;

import android.content.Context;

import clean.master.battery.antivirus.ora.R;

import ora.clean.ui.activity.MainActivity;

import tab.TabBar;

/**
 * Tab entry for the home screen. It keeps the activity as context and looks up the title on each
 * getTitle call.
 */
public final class HomeMenuItem implements TabBar.TabItem {
    public final Context context;

    public HomeMenuItem(MainActivity mainActivity) {
        this.context = mainActivity;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vector_home;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.home);
    }

    @Override
    public int getHighlightIconRes() {
        return R.drawable.ic_vector_home_highlight;
    }
}
