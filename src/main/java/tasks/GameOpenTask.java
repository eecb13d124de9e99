package tasks;

import android.content.Context;

import java.util.List;

import gamecore.GameAssistantController;

import ora.lib.gameassistant.model.GameApp;

import task.BaseAsyncTask;

/**
 * Run when a game of the list can't be opened any more (uninstalled): takes the games off the
 * game list, then tells the listener.
 */
public final class GameOpenTask extends BaseAsyncTask<Void, Void, Void> {

    public interface Callback {
        void logRemoveComplete();
    }

    public final Context context;
    public final List<GameApp> games;
    public Callback listener;

    public GameOpenTask(Context context, List<GameApp> games) {
        this.context = context.getApplicationContext();
        this.games = games;
    }

    @Override
    public Void runInBackground(Void... params) {
        GameAssistantController.getInstance(context).removeGames(games);
        return null;
    }

    @Override
    public void onTaskCompleted(Void result) {
        if (listener != null) {
            listener.logRemoveComplete();
        }
    }
}
