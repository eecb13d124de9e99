package contract;

import mvp.Presenter;

public interface AppScanPresenter extends Presenter {
    void scanApp(String packageName);

    void ignoreApp(String packageName);
}
