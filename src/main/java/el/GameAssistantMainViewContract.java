package el;

import java.util.ArrayList;

import mvpview.BaseView;

import ora.lib.gameassistant.model.GameApp;

/**
 * The game assistant's main screen: the list of games the user added.
 */
public interface GameAssistantMainViewContract extends BaseView {
    void showGames(ArrayList<GameApp> gameApps);

    void reloadGames();
}
