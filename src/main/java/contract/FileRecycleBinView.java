package contract;

import android.content.Context;

import item.RecycleBinItem;

import java.util.List;

import mvpview.BaseView;

/**
 * The WhatsApp file recycle bin screen.
 */
public interface FileRecycleBinView extends BaseView {
    Context getContext();

    void showRecycledFiles(List<RecycleBinItem> files);

    void showDeleteProgress(int total, String callbackId);

    void updateDeleteProgress(int progress);

    void hideDeleteProgress();

    void showRestoreProgress(int total, String callbackId);

    void updateRestoreProgress(int progress);

    void hideRestoreProgress();

    void onCleanFilesFinished();

    void onRestoreFilesFinished();
}
