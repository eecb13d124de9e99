package contract;

import mvp.Presenter;

public interface VirusPatternUpdatePresenterContract extends Presenter {
    void startUpdate();
}
