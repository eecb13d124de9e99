package el;

import mvp.Presenter;

public interface GameAssistantMainPresenterContract extends Presenter {
    void loadGames();
}
