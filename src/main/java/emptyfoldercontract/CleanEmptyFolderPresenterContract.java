package emptyfoldercontract;

import java.util.List;

import mvp.Presenter;

import tk.EmptyFolder;

public interface CleanEmptyFolderPresenterContract extends Presenter {
    void startClean(List<EmptyFolder> emptyFolders);
}
