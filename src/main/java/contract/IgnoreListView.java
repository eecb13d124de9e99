package contract;

import java.util.List;

import model.IgnoredApp;
import mvpview.BaseView;

/** The antivirus ignore list screen. */
public interface IgnoreListView extends BaseView {
    void showLoading();

    void showIgnoreList(List<IgnoredApp> list);

    void removeFromIgnoreList(IgnoredApp ignoredApp);
}
