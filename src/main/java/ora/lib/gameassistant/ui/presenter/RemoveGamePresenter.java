package ora.lib.gameassistant.ui.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import common.TaskExecutor;

import el.RemoveGamePresenterContract;
import el.RemoveGameViewContract;

import gamecore.GameAssistantController;

import mvp.BasePresenter;

import ora.lib.gameassistant.model.GameApp;

import task.BaseAsyncTask;

/**
 * Lists the games of the list and removes the selected ones, then shows the list again.
 */
public final class RemoveGamePresenter extends BasePresenter<RemoveGameViewContract> implements RemoveGamePresenterContract {
    public LoadGamesTask task;

    @Override
    public void loadRemovableGames() {
        RemoveGameViewContract view = this.view;
        if (view == null) {
            return;
        }
        if (task != null) {
            task.cancel(true);
        }
        view.showLoading();
        task = new LoadGamesTask(this, view.getContext(), null);
        TaskExecutor.execute(task);
    }

    @Override
    public void removeGames(Collection<GameApp> games) {
        RemoveGameViewContract view = this.view;
        if (view == null || games == null || games.isEmpty()) {
            return;
        }
        if (task != null) {
            task.cancel(true);
        }
        view.showLoading();
        task = new LoadGamesTask(this, view.getContext(), new ArrayList<>(games));
        TaskExecutor.execute(task);
    }

    @Override
    public void unbindView() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /** Removes toRemove first when given, then loads the games left. */
    public static final class LoadGamesTask extends BaseAsyncTask<Void, Void, ArrayList<GameApp>> {
        public final RemoveGamePresenter presenter;
        public final Context context;
        public final Collection<GameApp> toRemove;

        public LoadGamesTask(RemoveGamePresenter presenter, Context context, Collection<GameApp> toRemove) {
            this.presenter = presenter;
            this.context = context.getApplicationContext();
            this.toRemove = toRemove;
        }

        @Override
        public ArrayList<GameApp> runInBackground(Void... params) {
            GameAssistantController controller = GameAssistantController.getInstance(context);
            if (toRemove != null) {
                controller.removeGames(toRemove);
            }
            ArrayList<GameApp> games = controller.getGames();
            for (GameApp game : games) {
                game.getLabel(context);
            }
            Collections.sort(games);
            return games;
        }

        @Override
        public void onTaskCompleted(ArrayList<GameApp> games) {
            RemoveGameViewContract view = presenter.view;
            if (view != null) {
                view.showRemovableGames(games);
            }
        }
    }
}
