package recyclebin;

import contract.FileRecycleBinView;

import io.reactivex.rxjava3.functions.Consumer;

import item.RecycleBinItem;

import java.util.List;

import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Shows the loaded recycle bin, unless the screen has gone.
 */
public final class LoadSuccessConsumer implements Consumer<List<RecycleBinItem>> {
    public final FileRecycleBinPresenter presenter;

    public LoadSuccessConsumer(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<RecycleBinItem> items) {
        FileRecycleBinView view = (FileRecycleBinView) presenter.view;
        if (view != null) {
            view.showRecycledFiles(items);
        }
    }
}
