package ora.lib.gameassistant.ui.presenter;

import android.content.Context;

import java.util.ArrayList;

import common.TaskExecutor;

import el.AddGamePresenterContract;
import el.AddGameViewContract;

import gamecore.GameAssistantController;

import mvp.BasePresenter;

import ora.lib.gameassistant.model.GameApp;

import task.BaseAsyncTask;

/**
 * Lists the installed apps not yet in the game list and adds the ones the user picks.
 */
public final class AddGamePresenter extends BasePresenter<AddGameViewContract> implements AddGamePresenterContract {
    public LoadAppsTask task;

    @Override
    public void loadApps() {
        AddGameViewContract view = this.view;
        if (view == null) {
            return;
        }
        if (task != null) {
            task.cancel(true);
        }
        view.showLoading();
        task = new LoadAppsTask(this, view.getContext());
        TaskExecutor.execute(task);
    }

    @Override
    public void addGame(GameApp gameApp) {
        AddGameViewContract view = this.view;
        if (view == null || gameApp == null) {
            return;
        }
        GameAssistantController.getInstance(view.getContext()).addGame(gameApp);
        view.removeApp(gameApp);
    }

    @Override
    public void unbindView() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public static final class LoadAppsTask extends BaseAsyncTask<Void, Void, ArrayList<GameApp>> {
        public final AddGamePresenter presenter;
        public final Context context;

        public LoadAppsTask(AddGamePresenter presenter, Context context) {
            this.presenter = presenter;
            this.context = context.getApplicationContext();
        }

        @Override
        public ArrayList<GameApp> runInBackground(Void... params) {
            return GameAssistantController.getInstance(context).getAddableApps();
        }

        @Override
        public void onTaskCompleted(ArrayList<GameApp> apps) {
            AddGameViewContract view = presenter.view;
            if (view != null) {
                view.showApps(apps);
            }
        }
    }
}
