package titlebar;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.AddAppLockActivity;

/**
 * The app search of the add-app-lock screen: each change of the title bar's search text filters
 * the app list.
 */
public final class TitleBarBackClickListener implements TitleBar.SearchListener {
    public final AddAppLockActivity activity;

    public TitleBarBackClickListener(AddAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        // The list already follows the text as it is typed.
    }

    @Override
    public void onSearchTextChanged(String text) {
        activity.appAdapter.listFilter.filter(text);
    }
}
