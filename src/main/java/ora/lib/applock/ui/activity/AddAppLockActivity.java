/*
 * Screen for choosing apps to add to App Lock. onCreate builds the title bar with a search button,
 * back and search-clear handlers and titleListener, and sets up a vertical RecyclerView backed by
 * AppListAdapter. It then disables the save button and asks the presenter bound through
 * PresenterBinding to load installed apps. Pressing save hands the adapter's checkedApps to the
 * presenter's applySelectedApps.
 */
package ora.lib.applock.ui.activity;

import app.ads.DispatchListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import java.util.ArrayList;
import java.util.List;

import ora.lib.applock.ui.presenter.AddAppLockPresenter;

import mvp.PresenterBinding;

import contract.AddAppLockPresenterContract;
import contract.AddAppLockView;

import adapter.AppListAdapter;

import titlebar.TitleBarBackClickListener;

import app.ui.actions.ReminderClickListener;
import app.ui.actions.ClickDispatcher;

import styling.RecyclerViewStyler;

@PresenterBinding(AddAppLockPresenter.class)
public class AddAppLockActivity extends AppLockBaseActivity<AddAppLockPresenterContract> implements AddAppLockView, View.OnClickListener {

    public static final Logger logger = new Logger("AddAppLockActivity");
    public AppListAdapter appAdapter;
    public Button btnSave;
    public TitleBar titleBar;

    /**
     * Reacts to title bar mode switches. Going back to View clears the search text and filters the
     * adapter with null so the full list shows again. Search only logs, and any other mode closes
     * the activity.
     */
    public final TitleBar.TitleModeChangedListener titleListener = new TitleBar.TitleModeChangedListener() {
        @Override
        public void onTitleModeChanged(TitleBar.Mode mode) {
            if (mode == TitleBar.Mode.View) {
                titleBar.setSearchText(null);
                appAdapter.listFilter.filter(null);
            } else if (mode == TitleBar.Mode.Search) {
                logger.info("onTitle Mode changed to search");
            } else {
                finish();
            }
        }
    };

    public AddAppLockActivity() {
        new Object() {};
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_applock);
        List<TitleBar.ButtonItem> titleFunctions = new ArrayList<>();
        titleFunctions.add(new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_search),
                new TitleBar.TextRes(R.string.search),
                new DispatchListener(this, 13)));

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_add_applock);
        titleBar.items = titleFunctions;
        titleBar.searchListener = new TitleBarBackClickListener(this);
        // The search-clear and back handlers both receive this activity and the same code 4; what
        // each does is decided in those listener classes.
        titleBar.searchClearListener = new ReminderClickListener(this, 4);
        configure.setBackClickListener(new ClickDispatcher(this, 4));
        titleBar.titleModeChangedListener = titleListener;
        configure.apply();

        ThinkRecyclerView iconLV = findViewById(R.id.rv_apps);

        iconLV.setHasFixedSize(true);
        iconLV.setLayoutManager(new LinearLayoutManager(this));

        appAdapter = new AppListAdapter(this);
        iconLV.setAdapter(appAdapter);

        RecyclerViewStyler.applyStyle(iconLV);

        ProgressBar loadingPB = findViewById(R.id.cpb_loading);
        loadingPB.setIndeterminate(true);
        btnSave = findViewById(R.id.btn_save);
        // The button starts disabled and is registered with this activity as its click listener,
        // so onClick is the only path to saving.
        btnSave.setEnabled(false);
        btnSave.setOnClickListener(this);

        AddAppLockPresenterContract presenter = getPresenter();
        // Loading is requested last, after the adapter, list and save button exist.
        presenter.loadInstalledApps();
    }

    @Override
    public final Context getContext() {
        // The activity itself serves as the Context required by the view contract.
        return this;
    }

    @Override
    public void onClick(View v) {

        // Only R.id.btn_save is handled; clicks from any other view routed here are ignored.
        int viewId = v.getId();

        if (viewId == R.id.btn_save) {
            // The adapter's current checkedApps collection is passed to the presenter as it is.
            getPresenter().applySelectedApps(appAdapter.checkedApps);
        }
    }
}
