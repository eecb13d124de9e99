package to;

import java.util.List;

import mvpview.BaseView;
import ora.lib.similarphoto.model.RecycledPhoto;

/**
 * The photo recycle bin screen.
 */
public interface RecycleBinView extends BaseView {
    void showRecycledPhotos(List<RecycledPhoto> photos);

    void showRestoreStart(int totalCount, String taskName);

    void showRestoreProgress(int finishedCount);

    void showRestoreComplete();

    void showDeleteComplete(int deletedCount);
}
