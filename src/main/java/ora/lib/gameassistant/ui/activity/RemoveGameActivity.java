/*
 * Lets the user pick games to remove from a three-column grid, backed by a RemoveGamePresenter.
 * onCreate builds the RemoveGameAdapter and sets its loadCallback to a RemoveGameButtonListener
 * that holds the remove button. It then asks the presenter for removable games. These arrive in
 * showRemovableGames, which clears any earlier selection before the grid refreshes, and the
 * progress bar is shown during loading and hidden when results arrive.
 */
package ora.lib.gameassistant.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseActivity;

import app.ui.callbacks2.RemoveGameButtonListener;
import app.ui.callbacks2.RemoveGameConfirmListener;
import app.ui.callbacks2.RemoveGameFinishListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import dl.RemoveGameAdapter;

import el.RemoveGamePresenterContract;
import el.RemoveGameViewContract;

import java.util.List;

import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.presenter.RemoveGamePresenter;

import mvp.PresenterBinding;

@PresenterBinding(value = RemoveGamePresenter.class)
public class RemoveGameActivity extends BaseActivity<RemoveGamePresenterContract> implements RemoveGameViewContract {
    public RemoveGameAdapter adapter;
    public ProgressBar progressBar;

    public final RemoveGameAdapter.Listener listener = new RemoveGameListener();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_remove_games);
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_remove_games);
        configure.setBackClickListener(new RemoveGameFinishListener(this));
        configure.apply();

        ThinkRecyclerView rvApps = this.findViewById(R.id.rv_apps);
        adapter = new RemoveGameAdapter(this);
        adapter.listener = listener;
        // This runs before loadCallback is assigned below, so the button listener created there is
        // not notified here; only the loaded flag changes.
        if (!adapter.loaded) {
            adapter.loaded = true;
            if (adapter.loadCallback != null) {
                adapter.loadCallback.onSelectionChanged();
            }
        }

        rvApps.setLayoutManager(new GridLayoutManager(this, 3));
        rvApps.setAdapter(adapter);
        rvApps.setHasFixedSize(true);

        Button btnRemove = this.findViewById(R.id.btn_remove);
        btnRemove.setOnClickListener(new RemoveGameConfirmListener(this));
        // Starts disabled because nothing is selected yet.
        btnRemove.setEnabled(false);
        progressBar = this.findViewById(R.id.cpb_loading);
        // The adapter reports selection changes to the button through this callback.
        adapter.loadCallback = new RemoveGameButtonListener(this, btnRemove);

        // Loading runs once in onCreate, unlike AddGameActivity, which loads on every onStart.
        getPresenter().loadRemovableGames();
    }

    @Override
    public final void showRemovableGames(List<GameApp> removableGames) {
        progressBar.setVisibility(View.GONE);
        adapter.apps = removableGames;
        // Clearing the selection stops it from pointing at games that are not in the new list.
        adapter.selectedGames.clear();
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
}
