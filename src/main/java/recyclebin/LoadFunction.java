package recyclebin;

import io.reactivex.rxjava3.functions.Function;

import item.RecycleBinItem;

import java.util.ArrayList;
import java.util.List;

import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Reads the recycle bin, newest first, for each refresh signal.
 */
public final class LoadFunction implements Function<Object, List<RecycleBinItem>> {
    public final FileRecycleBinPresenter presenter;

    public LoadFunction(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<RecycleBinItem> apply(Object signal) {
        ArrayList<RecycleBinItem> items = new ArrayList<>();
        for (RecycledFile file : presenter.recycleBinManager.getRecycledFiles()) {
            items.add(new RecycleBinItem(file));
        }
        return items;
    }
}
