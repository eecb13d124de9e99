package applockui;

import com.welvelix.common.ui.view.TitleBar;

import model.DisguiseApp;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/** Deselect all: undoes the disguise of every disguised app. */
public final class DeselectAllDisguiseClickListener implements TitleBar.OnTitleButtonClickListener {
    public final DisguiseLockActivity activity;

    public DeselectAllDisguiseClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClick() {
        for (DisguiseApp app : activity.adapter.apps) {
            if (app.selected) {
                activity.getPresenter().dispatchEvent(app);
            }
        }
    }
}
