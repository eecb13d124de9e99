package contract;

import mvp.Presenter;

/**
 * What MainActivity asks of its presenter.
 */
public interface IMainPresenter extends Presenter {
    void startScan();
}
