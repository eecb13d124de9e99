package contract;

import java.util.List;

import mvpview.BaseView;
import recyclemodel.RecycledGroup;

/**
 * The screenshot recycle bin screen. Every call may come from a worker thread.
 */
public interface RecycleBinView extends BaseView {
    void showRecycledGroups(List<RecycledGroup> groups);

    void notifyDataSetChanged();

    void onScreenshotsRestored();

    void onDeleteFinished();
}
