package contract;

import mvp.Presenter;
import model.IgnoredApp;

public interface IgnoreListPresenterContract extends Presenter {
    void loadIgnoreList();

    void removeFromIgnoreList(IgnoredApp ignoredApp);
}
