package emptyfoldercontract;

import java.util.List;

import mvpview.BaseView;

import tk.EmptyFolder;

public interface EmptyFolderMainView extends BaseView {
    /** Running count of empty folders found so far. */
    void showFoundCount(int folderCount);

    void onScanComplete(List<EmptyFolder> emptyFolders);
}
