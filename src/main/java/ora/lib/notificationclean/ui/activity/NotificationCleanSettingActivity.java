/*
 * Settings screen that lists installed apps with their notification-clean settings, behind a
 * master enable switch and a title-bar search. onCreate wires the title bar, the apps adapter and
 * the switch from the manager's enabled state, then asks the presenter to load installed apps. The
 * presenter answers through showEmpty, which hides the list behind the loading view, and
 * showItems, which fills the adapter. The current query is kept in searchText so a list delivered
 * later is filtered again, and leaving search mode clears it. A mask view covers the list whenever
 * cleaning is off.
 */
package ora.lib.notificationclean.ui.activity;

import adapter.NotificationAppsAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import mvp.PresenterBinding;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ora.lib.notificationclean.ui.contract.NotificationCleanSettingContract;
import ora.lib.notificationclean.ui.contract.NotificationCleanSettingView;

import interaction.BackClickListener;
import interaction.EnableSwitchListener;
import interaction.SearchClickListener;
import interaction.SearchListener;
import interaction.SearchTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import common.Logger;

import manager.NotificationCleanManager;

import model.AppConfigInfo;

import ora.lib.notificationclean.ui.presenter.NotificationCleanSettingPresenter;

import base.BaseActivity;

@PresenterBinding(NotificationCleanSettingPresenter.class)
public class NotificationCleanSettingActivity extends BaseActivity<NotificationCleanSettingContract> implements NotificationCleanSettingView {
    public static final Logger LOGGER = Logger.create(NotificationCleanSettingActivity.class);
    public NotificationAppsAdapter adapter;
    public ThinkRecyclerView appRecyclerView;
    public LinearLayout loadingView;
    public NotificationCleanManager configManager;
    public View maskView;
    public TitleBar.ButtonItem searchTitleItem;
    public ViewGroup switchView;
    public TitleBar titleBar;
    /**
     * null or empty means no filter. The value is kept so showItems can reapply the query to a
     * newly loaded list.
     */
    public String searchText = null;
    public final TitleBar.TitleModeChangedListener titleModeListener = new TitleBar.TitleModeChangedListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.Mode titleMode) {
            // Going back to View mode clears the title's text, the stored query and the adapter
            // filter, so the full list shows again. Search mode only logs, and any other mode is
            // logged as an error.
            if (titleMode == TitleBar.Mode.View) {
                NotificationCleanSettingActivity.this.titleBar.setSearchText(null);
                NotificationCleanSettingActivity.this.searchText = null;
                NotificationCleanSettingActivity.this.adapter.filter.filter(null);
            } else if (titleMode == TitleBar.Mode.Search) {
                NotificationCleanSettingActivity.LOGGER.info("onTitle Mode changed to search");
            } else {
                NotificationCleanSettingActivity.LOGGER.error("Should not changed to this mode: " + titleMode, null);
            }
        }
    };
    public final NotificationAppsAdapter.Listener adapterListener = new NotificationAppsAdapter.Listener() {
    };

    @Override
    public final void showEmpty() {
        this.appRecyclerView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showItems(List<AppConfigInfo> installedAppList) {
        LOGGER.info("==> showAppList");
        this.loadingView.setVisibility(View.GONE);
        this.switchView.setVisibility(View.VISIBLE);
        this.appRecyclerView.setVisibility(View.VISIBLE);
        SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        // Here the mask follows the stored notification_clean_enabled preference, while onCreate
        // uses the manager's isEnabled. Missing preferences read as disabled.
        if (sharedPreferences != null ? sharedPreferences.getBoolean("notification_clean_enabled", false) : false) {
            this.maskView.setVisibility(View.GONE);
        } else {
            this.maskView.setVisibility(View.VISIBLE);
        }
        NotificationAppsAdapter appsAdapter = this.adapter;
        // The full and filtered lists both point to the new list, which resets any earlier
        // filtering. The query is then reapplied if one exists. For example, if "ma" was typed
        // before loading finished, the new list is filtered to "ma".
        appsAdapter.apps = installedAppList;
        appsAdapter.filteredApps = installedAppList;
        appsAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(this.searchText)) {
            return;
        }
        this.adapter.filter.filter(this.searchText);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        // In search mode, back only leaves search, and the mode listener then clears the query. A
        // second back closes the screen.
        if (this.titleBar.getTitleMode() == TitleBar.Mode.Search) {
            this.titleBar.setMode(TitleBar.Mode.View);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_notification_clean_setting);
        this.configManager = NotificationCleanManager.getInstance(this);
        ArrayList<TitleBar.ButtonItem> arrayList = new ArrayList<>();
        TitleBar.ButtonItem searchButton = new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_search), new TitleBar.TextRes(R.string.search), new SearchClickListener(this));
        this.searchTitleItem = searchButton;
        // The search button is visible only if cleaning was enabled when the screen was created.
        searchButton.visible = this.configManager.isEnabled();
        arrayList.add(this.searchTitleItem);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar = titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(getString(R.string.settings));
        this.titleBar.items = arrayList;
        configure.setBackClickListener(new BackClickListener(this));
        this.titleBar.searchListener = new SearchListener(this);
        this.titleBar.searchClearListener = new SearchTextChangedListener(this);
        this.titleBar.titleModeChangedListener = this.titleModeListener;
        configure.apply();
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_notification_apps);
        this.appRecyclerView = thinkRecyclerView;
        thinkRecyclerView.setHasFixedSize(true);
        this.appRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        NotificationAppsAdapter appsAdapter = new NotificationAppsAdapter(this);
        this.adapter = appsAdapter;
        appsAdapter.listener = this.adapterListener;
        this.appRecyclerView.setAdapter(appsAdapter);
        this.loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        this.switchView = (ViewGroup) findViewById(R.id.v_switch);
        this.maskView = findViewById(R.id.v_mask);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sw_enable);
        // The switch, the adapter's enabled flag and the mask are set before the listener is
        // attached. Because of this order, setChecked here does not trigger EnableSwitchListener.
        if (this.configManager.isEnabled()) {
            switchCompat.setChecked(true);
            NotificationAppsAdapter enabledAdapter = this.adapter;
            enabledAdapter.enabled = true;
            enabledAdapter.notifyDataSetChanged();
            this.maskView.setVisibility(View.GONE);
        } else {
            switchCompat.setChecked(false);
            NotificationAppsAdapter disabledAdapter = this.adapter;
            disabledAdapter.enabled = false;
            disabledAdapter.notifyDataSetChanged();
            this.maskView.setVisibility(View.VISIBLE);
        }
        switchCompat.setOnCheckedChangeListener(new EnableSwitchListener(this));
        // Loading starts last, after the adapter and views exist, so the presenter's showEmpty and
        // showItems callbacks always find them set.
        getPresenter().showInstalledApps(getPackageManager());
    }
}
