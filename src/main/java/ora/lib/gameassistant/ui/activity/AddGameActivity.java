/*
 * Lists installed apps that the user can add as games, backed by an AddGamePresenter. onCreate
 * sets up the title bar, a recycler view with an AddGameAdapter, and an indeterminate progress
 * bar. onStart asks the presenter to load apps, which arrive through showApps. Tapping an item
 * sends that GameApp to the presenter's addGame, and removeApp drops a given app from the shown
 * list. showLoading and showApps switch the progress bar on and off around a load.
 */
package ora.lib.gameassistant.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import app.ui.callbacks2.AddGameFinishListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import dl.AddGameAdapter;

import el.AddGamePresenterContract;
import el.AddGameViewContract;

import common.Logger;

import java.util.ArrayList;

import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.presenter.AddGamePresenter;

import collection.CollectionUtils;

import mvp.PresenterBinding;

@PresenterBinding(value = AddGamePresenter.class)
public class AddGameActivity extends BaseActivity<AddGamePresenterContract> implements AddGameViewContract {
    public AddGameAdapter adapter;
    public ProgressBar progressBar;

    public final AddGameAdapter.Listener listener = new AddGameAdapter.Listener() {
        @Override
        public void onAddGame(GameApp gameApp) {
            getPresenter().addGame(gameApp);
        }
    };

    static {
        Logger.create(GameAssistantMainActivity.class);
    }

    @Override
    public final void showApps(ArrayList<GameApp> gameApps) {
        progressBar.setVisibility(View.GONE);
        // The adapter keeps this same list object, so a later removeApp changes the list that was
        // passed in.
        adapter.apps = gameApps;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void removeApp(GameApp app) {
        if (app == null) {
            return;
        }
        // Removal is skipped when the list is null or empty, but the adapter is refreshed either
        // way.
        if (!CollectionUtils.isEmpty(adapter.apps)) {
            adapter.apps.remove(app);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_games);
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_add_games);
        configure.setBackClickListener(new AddGameFinishListener(this));
        configure.apply();

        ThinkRecyclerView rvApps = (ThinkRecyclerView) this.findViewById(R.id.rv_apps);
        this.adapter = new AddGameAdapter(this);
        // The listener must be set before items can be tapped, since taps reach the presenter only
        // through it.
        adapter.listener = this.listener;

        rvApps.setLayoutManager(new LinearLayoutManager(this));
        rvApps.setAdapter(adapter);
        rvApps.setHasFixedSize(true);

        this.progressBar = this.findViewById(R.id.cpb_loading);
        progressBar.setIndeterminate(true);

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Because loading happens in onStart, the list reloads each time the screen comes back to
        // the foreground, not only when it is created.
        getPresenter().loadApps();
    }
}
