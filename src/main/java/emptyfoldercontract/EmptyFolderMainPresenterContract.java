package emptyfoldercontract;

import mvp.Presenter;

public interface EmptyFolderMainPresenterContract extends Presenter {
    /** Looks for empty folders on shared storage; the count and the list go to the view. */
    void scanEmptyFolders();
}
