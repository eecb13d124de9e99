/*
 * Base bottom-sheet dialog that can show itself from a fragment or an activity and clears the
 * sheet container's background once started. From a fragment it is shown through the fragment's
 * child manager, and a PendingActionFragment that is not yet started gets the show queued in its
 * pending actions instead of run now. From an activity it hands itself to a DialogHostActivity
 * when the activity is one, and otherwise uses the support fragment manager. onStart looks the
 * sheet view up only after the base class has run, since the dialog and its window must exist by
 * then.
 */
package app.ui.actions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.runnables.MultiActionRunnable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.DialogHostActivity;

import pending.PendingActionFragment;

public class BottomSheetDialogBase extends BottomSheetDialogFragment {

    public final void showInFragment(Fragment fragment) {
        if (fragment instanceof PendingActionFragment) {
            PendingActionFragment viewModelHost = (PendingActionFragment) fragment;
            // STARTED or RESUMED means the fragment is at least started; at any lower state, for
            // example CREATED after onStop, the show is queued rather than committed at once.
            if (viewModelHost.getLifecycle().getCurrentState() == Lifecycle.State.STARTED ||
                    viewModelHost.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                show(viewModelHost.getChildFragmentManager(), "StatisticsDurationDialogFragment");
            } else {
                // Not started yet: show once the fragment runs its pending actions
                MultiActionRunnable pendingShow = new MultiActionRunnable(viewModelHost, this, "StatisticsDurationDialogFragment", 5);
                viewModelHost.pendingActions.add(pendingShow);
            }
        } else {
            show(fragment.getChildFragmentManager(), "StatisticsDurationDialogFragment");
        }
    }

    public final void showInActivity(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }

        // A null activity returns above without showing anything; a DialogHostActivity decides
        // itself how to show the dialog under the given tag.
        if (activity instanceof DialogHostActivity) {
            ((DialogHostActivity) activity).showDialogFragment(this, tag);
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ((BottomSheetDialog) getDialog()).getWindow()
                .findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(R.color.transparent);
    }

}
