/*
 * Adapts one target object to many callback interfaces from UI, ads, billing, remote config and
 * media code. The constructor stores that target in d and a selector in c. Each callback casts d
 * to the type it expects and forwards the event to it. Methods that serve several screens (item
 * clicks, title buttons, permission results, size calculations) use c to pick the target type and
 * branch. A w_2 built with a d that does not match the callback that later fires fails with a
 * ClassCastException at the cast.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.applovin.exoplayer2.l.p_2;
import com.facebook.login.LoginClient;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.perf.config.RemoteConfigManager;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.view.TitleBar;

import adapters.max.r_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import listitems.ThinkItem;

import activities.ActivityRegistry;
import base.BaseActivity;
import analytics.Analytics;
import state.AppState;
import contract.DisguiseLockView;
import iab.IabProduct;
import taskresult.CardClickListener;
import taskresult.CardDistributor;
import contract.LicenseUpgradeContract;
import locale.LocaleHelper;
import collection.CollectionUtils;
import events.EventSource;
import permissionguide.PermissionHelper;
import upgrade.ProductAdapter;
import app.oblebex.view.TaskListView;
import app.ralvilin.RalviLinActivity;
import appusage.AppUsageController;
import contracts.AppUsageView;
import usagedata.UsageSummary;
import contract.WifiSecurityView;

import ora.lib.ads.AdsDebugActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.networktraffic.ui.view.SegmentControl;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

public final class w_2 implements p_2.a_2, ThinkItem.OnItemClickListener, com.applovin.exoplayer2.e.a_2.d_2, com.applovin.exoplayer2.c.i_2.a_2, LoginClient.c_2, OnUserEarnedRewardListener, h6.b_2.a_2, OnFailureListener, SuccessContinuation, ProductAdapter.OnProductClickListener, EventSource.Listener, PermissionHelper.Callback, TabLayoutMediator.TabConfigurationStrategy, io.reactivex.rxjava3.core.ObservableOnSubscribe, io.reactivex.rxjava3.functions.Consumer, TitleBar.OnTitleButtonClickListener, CardClickListener, SegmentControl.Listener, tasks.CalculateTask.Callback {
    // Selects which branch the shared callbacks take
    public final int c;
    /**
     * Target of every callback; never null-checked here, so each method assumes the constructor
     * was given an object of the type that method casts to.
     */
    public final Object d;

    /**
     * The target comes first and the selector second; the selector matters only to the methods
     * that switch on c.
     */
    public w_2(Object own, int i10) {
        this.c = i10;
        this.d = own;
    }

    @Override
    public final void onSegmentSelected(int i10) {
        // Segments 0, 1 and 2 each store the index in selectedSegment and then load traffic for
        // that index with a second argument of 0L.
        NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity) this.d;
        NetworkTrafficMainActivity.LOG.debug("==> onSegmentClick: " + i10);
        // Segment clicks are disabled before the load starts so that the user cannot switch again
        // mid-load; nothing in this method turns them back on.
        networkTrafficMainActivity.segmentControl.setClickIsEnabled(false);
        if (i10 == 0) {
            networkTrafficMainActivity.selectedSegment = 0;
            networkTrafficMainActivity.getPresenter().loadTraffic(networkTrafficMainActivity.selectedSegment, 0L);
        } else if (i10 == 1) {
            networkTrafficMainActivity.selectedSegment = 1;
            networkTrafficMainActivity.getPresenter().loadTraffic(networkTrafficMainActivity.selectedSegment, 0L);
        } else if (i10 != 2) {
            // An unknown index leaves selectedSegment unchanged and starts no load, yet the
            // loading view below is still shown.
            NetworkTrafficMainActivity.LOG.error("unknown segment", null);
        } else {
            networkTrafficMainActivity.selectedSegment = 2;
            networkTrafficMainActivity.getPresenter().loadTraffic(networkTrafficMainActivity.selectedSegment, 0L);
        }
        // The loading view is made visible for every index, including an unknown one.
        networkTrafficMainActivity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void accept(Object obj) {
        DisguiseLockPresenter disguiseLockPresenter = (DisguiseLockPresenter) this.d;
        List list = (List) obj;
        DisguiseLockView disguiseLockView = (DisguiseLockView) disguiseLockPresenter.view;
        // The list reaches the view only while the presenter still holds a view and the emitted
        // list has items; otherwise the emission is dropped without error.
        if (disguiseLockView != null && !CollectionUtils.isEmpty(list)) {
            disguiseLockView.showList(list);
        }
    }

    @Override
    public final void onItemClick(int i10, int i11) {
        Object obj = this.d;
        // For 17, i10 is used as a position in the language list; for the other screens, i11 is
        // compared against item ids. Selector 9 is the ads debug screen, 17 the language chooser,
        // and any other value is treated as the settings screen.
        switch (this.c) {
            case 9:
                AdsDebugActivity adsDebugActivity = (AdsDebugActivity) obj;
                // Only item id 14 acts, and only when a mediation provider is present; every other
                // id is ignored.
                if (i11 == 14) {
                    com.adtiny.core.AdMediation adProvider = com.adtiny.core.d_2.b().c;
                    if (adProvider != null) {
                        adProvider.showMediationDebugger(adsDebugActivity);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) obj;
                String[] strArr = ChooseLanguageActivity.languages;
                // i10 indexes ChooseLanguageActivity.languages directly, so a position outside the
                // array throws ArrayIndexOutOfBoundsException before anything is saved.
                String str = strArr[i10];
                // apply() writes to disk asynchronously.
                SharedPreferences sharedPreferences = chooseLanguageActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // Stays null when preferences are unavailable, in which case the synchronous
                // commit below is skipped.
                SharedPreferences.Editor editor = null;
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putString("language", str);
                    edit.apply();
                }
                ChooseLanguageActivity.logger.debug("Change language to " + strArr[i10]);
                // Position 0 is handled by ending the process instead of switching locale in
                // place. The synchronous commit() runs first so the process is not killed while
                // the preference write queued by apply() may still be pending.
                if (i10 == 0) {
                    SharedPreferences mainPrefs = chooseLanguageActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (mainPrefs != null) {
                        editor = mainPrefs.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    // Any other position sets the locale globally, applies it to the application
                    // context, and then walks every registered activity. Paused activities are
                    // only flagged pendingRecreate, because recreating them now is deferred;
                    // resumed ones are recreated at once.
                    LocaleHelper.locale = AppState.toLocale(strArr[i10]);
                    LocaleHelper.applyLocale(chooseLanguageActivity.getApplicationContext());
                    Iterator<BaseActivity> it = ((HashSet<BaseActivity>) ActivityRegistry.getInstance().activities).iterator();
                    while (it.hasNext()) {
                        BaseActivity next = it.next();
                        if (next.paused) {
                            next.pendingRecreate = true;
                        } else {
                            next.recreate();
                        }
                    }
                }
                // Reached in both branches, but after killProcess in the position-0 branch the
                // process has normally already ended.
                chooseLanguageActivity.finish();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                // Item ids map to screens: 4 opens notification settings, 5 opens antivirus
                // settings, 101 shows the temperature unit dialog, 102 to 104 open language,
                // privacy and about, and any other id does nothing.
                if (i11 != 4) {
                    if (i11 != 5) {
                        switch (i11) {
                            case 101:
                                new SettingsActivity.TemperatureUnitDialog().showSafely(settingsActivity, "TemperatureUnitDialogFragment");
                                return;
                            case 102:
                                settingsActivity.startActivity(new Intent(settingsActivity, ChooseLanguageActivity.class));
                                return;
                            case 103:
                                settingsActivity.startActivity(new Intent(settingsActivity, PrivacyActivity.class));
                                return;
                            case 104:
                                settingsActivity.startActivity(new Intent(settingsActivity, AboutActivity.class));
                                return;
                            default:
                                return;
                        }
                    } else {
                        settingsActivity.startActivity(new Intent(settingsActivity, AntivirusSettingsActivity.class));
                        return;
                    }
                } else {
                    settingsActivity.startActivity(new Intent(settingsActivity, NotificationSettingActivity.class));
                    return;
                }
        }
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        // Builds one usage summary covering the last day and emits it once, then completes.
        AppUsageController usageStatsHelper = AppUsageController.getInstance(((AppUsageView) this.d).getContext());
        UsageSummary usageSummary = new UsageSummary();
        Calendar instance = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves the start time back one day; at 12:00 today the
        // query window runs from 12:00 yesterday to now.
        instance.add(5, -1);
        Context context = usageStatsHelper.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        // Without the usage-stats service, an empty summary is still emitted and the stream
        // completes, so subscribers see no error.
        if (usageStatsManager == null) {
            AppUsageController.LOG.error("Fail to get UsageStatsManager", null);
        } else {
            // Interval 0 is UsageStatsManager.INTERVAL_DAILY; collectUsage fills the summary from
            // the returned stats.
            AppUsageController.collectUsage(context, usageSummary, usageStatsManager.queryUsageStats(0, instance.getTimeInMillis(), System.currentTimeMillis()));
        }
        emitter.onNext(usageSummary);
        emitter.onComplete();
    }

    @Override
    public final void e(int i10, IabProduct product) {
        RalviLinActivity ralviLinActivity = (RalviLinActivity) this.d;
        ralviLinActivity.currentLicense = product;
        LicenseUpgradeContract presenter = ralviLinActivity.getPresenter();
        String scene = ralviLinActivity.getPurchaseScene();
        presenter.startPurchase(product, scene == null ? "Common" : scene);
        Analytics analytics = Analytics.getInstance();
        HashMap map = new HashMap<>();
        String purchaseScene = ralviLinActivity.getPurchaseScene();
        map.put("purchase_scene", purchaseScene != null ? purchaseScene : "Common");
        map.put("purchase_type", product.type == IabProduct.ProductType.ProSubs ? "subs" : "inapp");
        // Elapsed milliseconds since getInstallDays() are integer-divided by 86,400,000; for
        // example, 200,000,000 ms gives 2 days, and a partial day is dropped.
        map.put("install_days_count", (System.currentTimeMillis() - ralviLinActivity.getInstallDays()) / (1000 * 60 * 60 * 24));
        map.put("launch_times", ralviLinActivity.getLaunchTimes());
        analytics.logEvent("IAP_Begin", map);
    }

    @Override
    public final Object execute() {
        return ((g6.d_2) this.d).E();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i10) {
        AppDiaryActivity.AppDiaryPagerAdapter appDiaryPagerAdapter = (AppDiaryActivity.AppDiaryPagerAdapter) this.d;
        tab.setText(i10 == 0 ? appDiaryPagerAdapter.appContext.getString(R.string.today) : appDiaryPagerAdapter.appContext.getString(clean.master.battery.antivirus.ora.R.string.this_year));
    }

    @Override
    public final void onTitleButtonClick() {
        Object obj = this.d;
        // Selector 15 puts the app manager title bar into search mode, 20 moves the news web view
        // forward when it has forward history, and any other value shows the permissions filter
        // dialog.
        switch (this.c) {
            case 15:
                ((AppManagerActivity) obj).titleBar.setMode(TitleBar.Mode.Search);
                return;
            case 20:
                NewsActivity newsActivity = (NewsActivity) obj;
                if (newsActivity.webView.canGoForward()) {
                    newsActivity.webView.goForward();
                    return;
                }
                return;
            default:
                AppPermissionsActivity appPermissionsActivity = (AppPermissionsActivity) obj;
                new AppPermissionsActivity.FilterDialog().showSafely(appPermissionsActivity, "FilterDialogFragment");
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        a_2.p((b_2.a_2) this.d, (b_2) obj);
    }

    @Override
    public final void onCalculateFinished(long junkSize) {
        // Only selector 23 is valid here; any other selector throws IllegalStateException instead
        // of silently dropping the result.
        switch (this.c) {
            case 23: {
                // WhatsApp cleaner: the junk size of the scan reaches the main screen.
                contract.WhatsAppCleanerMainView view = ((ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter) this.d).view;
                if (view != null) {
                    view.onJunkCalculated(junkSize);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + this.c);
        }
    }

    @Override
    public final void setPermissionGranted(boolean z10) {
        Object obj = this.d;
        // In this method, c is 10 for starting a scan and 22 forwards the loading state; the default
        // checks the Wi-Fi state again once the location permission is answered. Both act only while
        // the presenter's view is attached.
        switch (this.c) {
            case 10:
                PrepareScanVirusActivity prepareScanVirusActivity = (PrepareScanVirusActivity) obj;
                // The granted flag is passed straight through, so the activity decides how to scan
                // with or without permission.
                prepareScanVirusActivity.startScan(z10);
                return;
            case 22:
                TaskListView taskListView = (TaskListView) ((PermissionManagerAppPresenter) obj).view;
                if (taskListView != null) {
                    taskListView.setLoading(z10);
                    return;
                }
                return;
            default:
                // The granted flag is not consulted in this branch; the Wi-Fi state is rechecked
                // whether or not permission was given.
                WifiSecurityView wifiSecurityMainView = (WifiSecurityView) ((WifiSecurityMainPresenter) obj).view;
                if (wifiSecurityMainView != null) {
                    ((WifiSecurityMainPresenter) obj).checkWifiState();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        // Every click opens the speed test screen, whatever view was clicked.
        CardDistributor cardDistributor = (CardDistributor) this.d;
        Context context = cardDistributor.context;
        Intent intent = new Intent(context, PrepareNetworkSpeedTestActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onFailure(Exception exc) {
        RemoteConfigManager.b((RemoteConfigManager) this.d, exc);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // If no mediation callback is set, the reward is dropped.
        MediationRewardedAdCallback mediationRewardedAdCallback = ((l5.h_2) this.d).d;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 outputBuffer) {
        ((com.applovin.exoplayer2.i.d_2) this.d).a((com.applovin.exoplayer2.i.k_2) outputBuffer);
    }

    @Override
    public final Task then(Object obj) {
        ba.d_2 remoteConfig = (ba.d_2) this.d;
        Void voidR = (Void) obj;
        Task<ca.f_2> fetchedTask = remoteConfig.d.b();
        Task<ca.f_2> activatedTask = remoteConfig.e.b();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.c, new r_2(remoteConfig, fetchedTask, activatedTask));
    }

    @Override
    public final long timeUsToTargetTime(long j10) {
        return ((com.applovin.exoplayer2.e.p_2) this.d).a(j10);
    }
}
