package el;

import java.util.Collection;

import mvp.Presenter;

import ora.lib.gameassistant.model.GameApp;

public interface RemoveGamePresenterContract extends Presenter {
    void loadRemovableGames();

    void removeGames(Collection<GameApp> games);
}
