package applockui;

import com.welvelix.common.ui.view.TitleBar;

import model.DisguiseApp;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/** Select all: disguises every app not disguised yet. */
public final class SelectAllDisguiseClickListener implements TitleBar.OnTitleButtonClickListener {
    public final DisguiseLockActivity activity;

    public SelectAllDisguiseClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClick() {
        for (DisguiseApp app : activity.adapter.apps) {
            if (!app.selected) {
                activity.getPresenter().handleEvent(app);
            }
        }
    }
}
