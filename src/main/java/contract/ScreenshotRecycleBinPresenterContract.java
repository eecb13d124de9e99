package contract;

import java.util.List;

import mvp.Presenter;
import recyclemodel.RecycledGroup;
import recyclemodel.RecycledItem;

/**
 * Presenter of the screenshot recycle bin: lists the items of the last 7 days by days left,
 * keeps the selection, restores or deletes the selected items.
 */
public interface ScreenshotRecycleBinPresenterContract extends Presenter {
    void loadGroups();

    List<RecycledItem> getItems();

    List<RecycledGroup> getGroups();

    boolean isSelected(RecycledItem item);

    void setSelected(List<RecycledItem> items, boolean selected);

    void restoreSelected();

    void deleteSelected();
}
