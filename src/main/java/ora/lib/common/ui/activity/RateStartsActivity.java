/*
 * Hosts a non-cancelable star-rating dialog and finishes the activity when it is dismissed. A star
 * selection is not handled at once. It is posted to the current thread's looper and later passed
 * to the base class handler only if the fragment still has an activity.
 */
package ora.lib.common.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import deferred.DeferredStarTask;

import ui.DialogHostActivity;

import ratingdialog.BaseRateStarsDialogFragment;

public class RateStartsActivity extends DialogHostActivity {

    @Override
    public final void showGuideDialog() {
        // show throws IllegalStateException once the activity state is saved; it is swallowed, so
        // no dialog appears then.
        try {
            DialogFragment rateStarsDialogFragment = new RateStarsDialogFragment();
            rateStarsDialogFragment.setCancelable(false);
            rateStarsDialogFragment.show(getSupportFragmentManager(), "ActivityRateStarsDialogFragment");
        } catch (IllegalStateException ignored) {

        }
    }

    public static class RateStarsDialogFragment extends BaseRateStarsDialogFragment {

        public static void invokeSuperDismissIfActive(RateStarsDialogFragment dialogFragment, final int star) {
            // Skips the base handling when the fragment has been detached while the task waited.
            if (dialogFragment.getActivity() != null) {
                dialogFragment.superOnStarSelected(star);
            }
        }

        // handled on a later loop pass through invokeSuperDismissIfActive
        @Override
        public final void onStarSelected(final int star) {
            new Handler().post(new DeferredStarTask(this, star, 0));
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialogInterface) {
            // Finishing first makes dismissal, by any path, end this host activity.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            super.onDismiss(dialogInterface);
        }

        /**
         * Lets the static helper reach super.onStarSelected, which it cannot call directly.
         */
        private void superOnStarSelected(int star) {
            super.onStarSelected(star);
        }
    }
}
