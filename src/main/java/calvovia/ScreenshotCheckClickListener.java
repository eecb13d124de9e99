/*
 * Handles a click on a screenshot group. It sets every image in the group to one selected value,
 * through the presenter of the hosting ScreenshotMainActivity.
 */
package calvovia;

import android.view.View;

import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import screenshotmodel.ScreenshotGroup;
import contract.ScreenshotMainPresenterContract;

public final class ScreenshotCheckClickListener implements View.OnClickListener {
    public final ScreenshotMainActivity.ImageAdapter.GroupViewHolder holder;
    public final ScreenshotGroup item;
    /**
     * Fixed when the listener is built, so repeated clicks apply the same value, and flipping it
     * needs a new listener.
     */
    public final boolean checked;

    public ScreenshotCheckClickListener(ScreenshotMainActivity.ImageAdapter.GroupViewHolder groupViewHolder, ScreenshotGroup screenshotGroup, boolean z) {
        this.holder = groupViewHolder;
        this.item = screenshotGroup;
        this.checked = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((ScreenshotMainPresenterContract) ((ScreenshotMainActivity) this.holder.itemView.getContext()).getPresenter()).setSelected(this.item.images, this.checked);
    }
}
