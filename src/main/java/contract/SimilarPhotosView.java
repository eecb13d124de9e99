package contract;

import java.util.ArrayList;
import java.util.List;

import mvpview.BaseView;
import photomodel.PhotoGroup;

/**
 * The similar-photos screen. Called on the main thread.
 */
public interface SimilarPhotosView extends BaseView {
    void startScanAnimation();

    void showScanProgress(int totalCount, int currentCount);

    void onPhotoGroupsUpdated(List<PhotoGroup> photoGroups);

    void showScanResult(long totalSize, List<PhotoGroup> photoGroups);

    void onScanEmpty();

    void onScanCancelled();

    void refreshAdapter();

    void showCleanProgressDialog(int totalCount, String tag);

    void updateCleanProgress(int progressCount);

    void onCleanFinished(ArrayList<PhotoGroup> photoGroups, int cleanedCount, long currentTotalSize);

    void onCleanCancelled();
}
