package el;

import java.util.ArrayList;

import mvpview.BaseView;

import ora.lib.gameassistant.model.GameApp;

/**
 * The installed apps that can be added to the game list.
 */
public interface AddGameViewContract extends BaseView {
    void showApps(ArrayList<GameApp> gameApps);

    void removeApp(GameApp app);

    void showLoading();
}
