package cleanui;

import androidx.constraintlayout.helper.widget.a_2;

import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.junkclean.ui.view.JunkCleaningView;

/**
 * Joins the cleaning animation to its screen: once the animation is over, the screen waits for
 * the deletion to finish (a_2 case 19) and then shows the result.
 */
public final class CleaningListener implements JunkCleaningView.Listener {
    public final CleanJunkActivity activity;

    public CleaningListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCleaningAnimationEnd() {
        activity.handler.post(new a_2(activity, 19));
    }
}
