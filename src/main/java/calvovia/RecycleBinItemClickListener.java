/*
 * Handles a click on one screenshot row in the recycle bin. It flips the row's checkbox, then asks
 * the hosting activity's presenter to select or deselect just this item to match. The view's
 * context must be a ScreenshotRecycleBinActivity for the casts to succeed.
 */
package calvovia;

import android.view.View;

import java.util.Collections;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import recyclemodel.RecycledItem;
import contract.ScreenshotRecycleBinPresenterContract;

public final class RecycleBinItemClickListener implements View.OnClickListener {
    public final ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.ChildViewHolder holder;
    public final RecycledItem item;

    public RecycleBinItemClickListener(ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.ChildViewHolder childViewHolder, RecycledItem recycledScreenshot) {
        this.holder = childViewHolder;
        this.item = recycledScreenshot;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.ChildViewHolder childViewHolder = this.holder;
        ImageCheckBox imageCheckBox = childViewHolder.childCheckBox;
        // The toggle must come before isChecked is read, so the presenter receives the new state
        // rather than the old one.
        imageCheckBox.toggle();
        ((ScreenshotRecycleBinPresenterContract) ((ScreenshotRecycleBinActivity) childViewHolder.itemView.getContext()).getPresenter()).setSelected(Collections.singletonList(this.item), imageCheckBox.isChecked());
    }
}
