package duplicatecontract;

import duplicatemodel.DuplicateGroup;

import java.util.List;

import mvpview.BaseView;

public interface DuplicateFilesMainView extends BaseView {
    void showScanStart();

    void showDuplicateGroups(List<DuplicateGroup> groups);

    void showDeleteComplete(List<DuplicateGroup> remainingGroups, int deletedCount);
}
