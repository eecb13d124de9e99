package applockui;

import android.content.Intent;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/** Help: the disguise lock guide. */
public final class DisguiseHelpClickListener implements TitleBar.OnTitleButtonClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseHelpClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClick() {
        activity.startActivity(new Intent(activity, DisguiseLockGuideActivity.class));
    }
}
