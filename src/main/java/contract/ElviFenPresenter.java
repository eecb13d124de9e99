package contract;

import java.util.HashSet;

import mvp.Presenter;

import ora.lib.bigfiles.model.FileInfo;

/**
 * Actions of the big-files screen.
 */
public interface ElviFenPresenter extends Presenter {
    /** Scans for files of at least the size of sizeIndex and older than the age of timeIndex. */
    void applySizeAndTimeFilter(int sizeIndex, int timeIndex);

    void deleteFiles(HashSet<FileInfo> files);
}
