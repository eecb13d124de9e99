/*
 * First-run screen for picking the apps to lock. The bound presenter supplies the app list through
 * onAppsLoaded, and the activity shows it in a checkable list. It keeps the enable button's label
 * in step with how many packages are selected. The selection lives in the adapter's
 * selectedPackages set, which the selection listener reads on each change. disableEnableButton
 * turns the button off, and onAppsLoaded hides the progress bar and turns the button back on.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.InitAppLockAdapter;

import applist.BaseAppListAdapter;

import base.BaseActivity;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import app.ui.callbacks.ViewClickHandler;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import contract.IInitAppLockView;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.listener.ViewClickListener;

import mvp.PresenterBinding;

import ora.lib.applock.ui.presenter.InitAppLockPresenter;

@PresenterBinding(InitAppLockPresenter.class)
public class InitAppLockActivity extends BaseActivity<Object> implements
        IInitAppLockView, ActivityCallback {
    static {
        String tag = Logger.tag;
    }

    public ProgressBar loadingProgressBar;
    public Button enableButton;
    public InitAppLockAdapter appListAdapter;
    public final androidx.constraintlayout.core.state.b_2 appItemHelper = new androidx.constraintlayout.core.state.b_2(14);
    /**
     * Reads the size of the adapter's selected set; for example, three picked apps put 3 into the
     * enable label.
     */
    public final BaseAppListAdapter.SelectionListener selectionChangeListener = new BaseAppListAdapter.SelectionListener() {
        @Override
        public final void onSelectionChanged() {
            enableButton.setText(getString(R.string.btn_enable_applock, appListAdapter.selectedPackages.size()));
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_app_lock);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        titleBar.titleColor = Color.BLACK;
        configure.setBackgroundColorRes(R.color.white);
        configure.setBackClickListener(new ViewClickHandler(this, 4));
        configure.apply();

        ThinkRecyclerView appListRecyclerView = findViewById(R.id.rv_apps);
        appListRecyclerView.setHasFixedSize(true);
        appListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        appListAdapter = new InitAppLockAdapter(this);
        appListAdapter.checkable = true;
        appListAdapter.itemHelper = appItemHelper;
        appListAdapter.selectionListener = selectionChangeListener;
        appListRecyclerView.setAdapter(appListAdapter);

        loadingProgressBar = findViewById(R.id.cpb_loading);
        loadingProgressBar.setIndeterminate(true);

        enableButton = findViewById(R.id.btn_enable);
        // Starts at a count of 0 because nothing is selected before the list loads.
        enableButton.setText(getString(R.string.btn_enable_applock, 0));
        enableButton.setOnClickListener(new ViewClickListener(this, 6));
    }

    @Override
    public final void disableEnableButton() {
        enableButton.setEnabled(false);
    }

    @Override
    public final void onAppsLoaded(ArrayList apps,
                                   HashSet selectedPackage) {
        loadingProgressBar.setVisibility(View.GONE);

        appListAdapter.apps = apps;
        // The selection is replaced, not merged, so packages from any earlier load are dropped.
        appListAdapter.selectedPackages.clear();
        appListAdapter.selectedPackages.addAll(selectedPackage);
        // The listener is called here so the label shows the preselected count as soon as the list
        // appears.
        if (appListAdapter.selectionListener != null) {
            appListAdapter.selectionListener.onSelectionChanged();
        }
        appListAdapter.notifyDataSetChanged();

        enableButton.setEnabled(true);
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
