package emptyfoldercontract;

import mvpview.BaseView;

public interface CleanEmptyFolderView extends BaseView {
    void showCleaningAnimation();

    void onCleanComplete(int cleanedCount);
}
