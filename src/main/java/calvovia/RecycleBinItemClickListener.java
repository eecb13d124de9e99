package calvovia;

import android.view.View;

import java.util.Collections;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import screenshotmodel.RecycledScreenshot;
import screenshotpresenter.RecycleBinPresenter;

/**
 * Click on a single recycled screenshot: flips its checkbox and reports that one item's new
 * selection to the presenter.
 */
public final class RecycleBinItemClickListener implements View.OnClickListener {
    public final ScreenshotRecycleBinActivity.RecycleBinAdapter.ChildViewHolder holder;
    public final RecycledScreenshot item;

    public RecycleBinItemClickListener(ScreenshotRecycleBinActivity.RecycleBinAdapter.ChildViewHolder childViewHolder, RecycledScreenshot recycledScreenshot) {
        this.holder = childViewHolder;
        this.item = recycledScreenshot;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScreenshotRecycleBinActivity.RecycleBinAdapter.ChildViewHolder childViewHolder = this.holder;
        ImageCheckBox imageCheckBox = childViewHolder.childCheckBox;
        // Toggle first, so isChecked below returns the state after the click, which is what the
        // presenter receives.
        imageCheckBox.toggle();
        ((RecycleBinPresenter) childViewHolder.adapter.activity.getPresenter()).selectItems(Collections.singletonList(this.item), imageCheckBox.isChecked());
    }
}
