package contract;

import java.util.List;

import mvpview.BaseView;

import ora.lib.bigfiles.model.FileInfo;

/**
 * The big-files screen as its presenter and tasks see it.
 */
public interface ScanBigFilesView extends BaseView {
    /** Rescans with the chosen size and age filters. */
    void applyFilters();

    void showScanStart();

    /** The found files, largest first. */
    void showScanComplete(List<FileInfo> files);

    void showDeleteComplete();
}
