package applockui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import clean.master.battery.antivirus.ora.R;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/**
 * A long press on the fake message's OK: this is what opens the lock screen of a disguised app.
 * The guide then closes (opening the disguise lock screen when asked to).
 */
public final class FakeOkLongClickListener implements View.OnLongClickListener {
    public final DisguiseLockGuideActivity activity;

    public FakeOkLongClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.translationView.collapse();
        Toast.makeText(activity, R.string.toast_disguise_guide_done, Toast.LENGTH_SHORT).show();
        if (activity.shouldOpenDisguiseLockAfterDone) {
            activity.startActivity(new Intent(activity, DisguiseLockActivity.class));
        }
        activity.finish();
        return true;
    }
}
