package el;

import java.util.List;

import mvpview.BaseView;

import ora.lib.gameassistant.model.GameApp;

/**
 * The games of the list, to pick the ones to remove.
 */
public interface RemoveGameViewContract extends BaseView {
    void showRemovableGames(List<GameApp> removableGames);

    void showLoading();
}
