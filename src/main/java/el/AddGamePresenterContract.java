package el;

import mvp.Presenter;

import ora.lib.gameassistant.model.GameApp;

public interface AddGamePresenterContract extends Presenter {
    void loadApps();

    void addGame(GameApp gameApp);
}
