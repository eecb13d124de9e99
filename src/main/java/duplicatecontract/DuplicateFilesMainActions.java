package duplicatecontract;

import java.util.HashSet;

import mvp.Presenter;

public interface DuplicateFilesMainActions extends Presenter {
    void scanDuplicateFiles();

    /** Deletes the files at the given absolute paths. */
    void deleteDuplicateFiles(HashSet<String> paths);
}
