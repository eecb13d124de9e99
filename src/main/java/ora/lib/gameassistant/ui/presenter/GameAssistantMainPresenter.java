package ora.lib.gameassistant.ui.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import common.TaskExecutor;

import el.GameAssistantMainPresenterContract;
import el.GameAssistantMainViewContract;

import gamecore.GameAssistantController;

import mvp.BasePresenter;

import ora.lib.gameassistant.model.GameApp;

import task.BaseAsyncTask;

/**
 * Loads the game list, sorted by label, for the main screen.
 */
public final class GameAssistantMainPresenter extends BasePresenter<GameAssistantMainViewContract> implements GameAssistantMainPresenterContract {
    public LoadGamesTask task;

    @Override
    public void loadGames() {
        GameAssistantMainViewContract view = this.view;
        if (view == null) {
            return;
        }
        if (task != null) {
            task.cancel(true);
        }
        task = new LoadGamesTask(this, view.getContext());
        TaskExecutor.execute(task);
    }

    @Override
    public void unbindView() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public static final class LoadGamesTask extends BaseAsyncTask<Void, Void, ArrayList<GameApp>> {
        public final GameAssistantMainPresenter presenter;
        public final Context context;

        public LoadGamesTask(GameAssistantMainPresenter presenter, Context context) {
            this.presenter = presenter;
            this.context = context.getApplicationContext();
        }

        @Override
        public ArrayList<GameApp> runInBackground(Void... params) {
            ArrayList<GameApp> games = GameAssistantController.getInstance(context).getGames();
            for (GameApp game : games) {
                game.getLabel(context);
            }
            Collections.sort(games);
            return games;
        }

        @Override
        public void onTaskCompleted(ArrayList<GameApp> games) {
            GameAssistantMainViewContract view = presenter.view;
            if (view != null) {
                view.showGames(games);
            }
        }
    }
}
