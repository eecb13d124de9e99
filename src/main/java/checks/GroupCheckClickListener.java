package checks;

import android.view.View;

import java.util.List;

import contract.ScreenshotRecycleBinPresenterContract;
import groupmodel.HeaderItem;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import recyclemodel.RecycledItem;

/**
 * Dispatcher for group check boxes: the case number picks the branch. Case 1 is a recycle-bin
 * group header: a fully checked group is cleared, any other is selected whole.
 */
public final class GroupCheckClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object group;

    public GroupCheckClickListener(int kind, Object holder, Object group) {
        this.kind = kind;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.GroupViewHolder groupHolder =
                        (ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.GroupViewHolder) holder;
                List<RecycledItem> items = ((HeaderItem<RecycledItem>) group).items;
                ScreenshotRecycleBinPresenterContract presenter = (ScreenshotRecycleBinPresenterContract) ((ScreenshotRecycleBinActivity) groupHolder.itemView.getContext()).getPresenter();
                presenter.setSelected(items, groupHolder.groupCheckBox.getCheckState() != 1);
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
