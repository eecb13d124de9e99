/*
 * Routes many unrelated listener interfaces through one class. Each instance holds a target object
 * and a kind code, and every callback casts the target to the one type that callback expects
 * before acting on it. Where one method serves several call sites (item clicks, title-bar clicks,
 * predicates and f), the kind code picks the branch, and any unmatched kind falls to the last
 * branch. Most methods forward a result to a presenter's view, start an activity or update shared
 * preferences. The native ad callback either hands a freshly loaded ad to the newest pending
 * presenter or leaves it cached on the provider.
 */
package app.ads;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.util.Predicate;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdsManager;
import com.adtiny.core.PendingNativeAds;
import com.applovin.exoplayer2.a.i0_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import m8.q0_2;

import ora.lib.ads.AdsDebugActivity;
import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.common.glide.FancyCleanGlideModule;
import ora.lib.junkclean.ui.activity.JunkCleanDeveloperActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import ora.lib.main.ui.activity.developer.PushDeveloperActivity;
import ora.lib.main.ui.view.OkayAnimView;
import ora.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.similarphoto.ui.activity.SimilarPhotoDeveloperActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.toolbar.receiver.RetryStartToolbarReceiver;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import analytics.Analytics;
import appdiary.TodayAppUsageView;
import appusage.AppUsageSummary;
import common.TaskExecutor;
import common.Logger;
import remoteconfig.RemoteConfig;
import configloader.ConfigLoader;
import app.perf.dispatch.DispatchRunnable;
import junkdev.JunkCleanDevPresenter;
import licensing.LicenseManager;
import app.ralvilin.RalviLinActivity;
import listitems.ThinkItem;
import me.AdContainerCallback;
import app.me.MeFragment;
import base.BaseActivity;
import networkcheck.NetworkCheck;
import adlayout.NativeAdLayouts;
import mvp.BasePresenter;
import recentapp.RecentAppDataHelper;
import recentappmodel.RecentAppItem;
import taskresult.CardClickListener;
import taskresult.CardDistributor;
import screencheck.PaletteAnimatorListener;
import dialog.preview.ScreenshotGalleryDialog;
import speedtest.PrepareSpeedTestView;
import app.util.AppSingleton;
import toolbarservice.ToolbarServiceLauncher;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

/**
 * Shared callback for many listener types; {@code kind} selects the behaviour where one
 * method serves several call sites.
 */
public final class MultiCallback implements NativeAd.OnNativeAdLoadedListener, com.applovin.exoplayer2.l.p_2.a_2,
        h6.b_2.a_2, l8.b_2, Continuation, TitleBar.OnTitleButtonClickListener, AdsManager.NativeAdCallback,
        ToolbarServiceLauncher.Callback, io.reactivex.rxjava3.functions.Consumer, CardClickListener, NetworkCheck.Callback, ConfigLoader.Listener,
        Predicate, ThinkItem.OnItemClickListener, OkayAnimView.OkayAnimViewListener, g8.d_2 {
    /**
     * Branch selector read by the multi-purpose methods; methods with a single behaviour ignore
     * it. Kind, target and the callback in use must fit together, since each branch casts target
     * and a mismatched type throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the callbacks act on; its runtime type depends on which callback and kind the
     * instance was built for.
     */
    public final Object target;

    /**
     * Stores both values without checks; a null target only fails once a callback uses it.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onOkayAnimEnd(OkayAnimView okayAnimView) {
        WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) target;
        int i = WifiSecurityMainActivity.DEFAULT_VALUE;
        wifiSecurityMainActivity.getClass();
        // Swaps the finished animation for the static check image, then queues the activity's next
        // step on its handler 500 ms later.
        okayAnimView.setVisibility(View.INVISIBLE);
        wifiSecurityMainActivity.okImage.setVisibility(View.VISIBLE);
        wifiSecurityMainActivity.handler.postDelayed(wifiSecurityMainActivity.wrapInWeakTask(new DispatchRunnable(wifiSecurityMainActivity, 18)), 500L);
    }

    /**
     * Registers the handler while holding the target's lock, so the bookkeeping in c and the
     * forward to b happen together for any other code synchronized on the same object.
     */
    @Override
    public void a(l8.a_2 handler) {
        i8.a_2 proxy = (i8.a_2) target;
        synchronized (proxy) {
            // When b is an l8.c_2 the handler is also remembered in c; either way it is passed on
            // to b.
            if (proxy.b instanceof l8.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.a(handler);
        }
    }

    /**
     * Delivers an AppUsageSummary to the presenter's view; when no view is attached (null) the
     * value is dropped.
     */
    @Override
    public void accept(Object value) {
        BasePresenter todayAppUsagePresenter = (TodayAppUsagePresenter) target;
        AppUsageSummary summary = (AppUsageSummary) value;
        TodayAppUsageView view = (TodayAppUsageView) todayAppUsagePresenter.view;
        if (view != null) {
            view.showTodayAppUsage(summary);
        }
    }

    /**
     * Menu dispatch for developer screens: kind 12 is the junk-clean screen, 13 the main developer
     * screen, and any other kind the license screen. Every path returns, so no case falls through
     * into the next.
     */
    @Override
    public void onItemClick(int position, int itemId) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 12: {
                BaseActivity junkCleanActivity = (JunkCleanDeveloperActivity) target;
                int state = JunkCleanDeveloperActivity.DEFAULT_STATE;
                // Only item ids 2 and 3 act on the presenter; any other id does nothing.
                switch (itemId) {
                    case 2:
                        ((JunkCleanDevPresenter) junkCleanActivity.getPresenter()).runDebugScan();
                        return;
                    case 3:
                        ((JunkCleanDevPresenter) junkCleanActivity.getPresenter()).clearDebugData();
                        return;
                    default:
                        junkCleanActivity.getClass();
                        return;
                }
            }
            case 13: {
                DeveloperActivity developerActivity = (DeveloperActivity) target;
                int state = DeveloperActivity.DEFAULT_STATE;
                developerActivity.getClass();
                SharedPreferences.Editor edit = null;
                // Ids not listed in this switch reach the nested switch in the default branch, and
                // an id unmatched there too is ignored.
                switch (itemId) {
                    case 1: {
                        DeveloperActivity.InstallTimeDialogFragment fragment = new DeveloperActivity.InstallTimeDialogFragment();
                        fragment.show(developerActivity.getSupportFragmentManager(), "InstallTimeDialogFragment");
                        return;
                    }
                    case 2: {
                        // The stored number falls back to -1 when the key is missing or no
                        // preferences object is returned, and that value goes to the dialog as
                        // currentNumber.
                        SharedPreferences sharedPreferences = developerActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        int randomNumber = sharedPreferences != null ? sharedPreferences.getInt("user_random_number", -1) : -1;
                        DeveloperActivity.UserRandomNumberDialogFragment dialogFragment = new DeveloperActivity.UserRandomNumberDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentNumber", randomNumber);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(developerActivity.getSupportFragmentManager(), "UserRandomNumberDialogFragment");
                        return;
                    }
                    case 3: {
                        Intent intent = new Intent(developerActivity, MiscInfoDebugActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    case 8: {
                        RemoteConfig controller = RemoteConfig.getInstance();
                        // A server refresh is only requested once the config is ready; the toast
                        // and the follow-up task 2000 ms later run in both cases.
                        if (!controller.ready) {
                            RemoteConfig.LOG.warn("Not ready. Skip refreshFromServer", null);
                        } else {
                            controller.backend.refreshFromServer();
                        }
                        Toast.makeText(developerActivity, "Refreshing Firebase Remote Config...", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new DispatchRunnable(developerActivity, 12), 2000L);
                        return;
                    }
                    case 103: {
                        // The cache-clearing task is handed to TaskExecutor and the toast is shown
                        // right after submission.
                        FancyCleanGlideModule.ClearCacheTask task = new FancyCleanGlideModule.ClearCacheTask(developerActivity);
                        Void[] voidArr = new Void[0];
                        TaskExecutor.execute(task, voidArr);
                        Toast.makeText(developerActivity, "Cleared!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    case 105:
                        // The exception is not caught here, so it leaves the click callback and
                        // reaches whoever dispatched the click.
                        throw new RuntimeException("Test crash");
                    case 106: {
                        Intent intent = new Intent(developerActivity, PermissionsDeveloperActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    case 107: {
                        Intent intent = new Intent(developerActivity, PushDeveloperActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    case 108: {
                        Intent intent = new Intent(developerActivity, AdsDebugActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    case 206: {
                        // Resets the accumulated saved-space total to zero, then refreshData
                        // reloads the screen so the new value shows.
                        SharedPreferences sharedPreferences = developerActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (sharedPreferences != null) {
                            edit = sharedPreferences.edit();
                        }
                        if (edit != null) {
                            edit.putLong("saved_space_sum", 0L);
                            edit.apply();
                        }
                        developerActivity.refreshData();
                        return;
                    }
                    case 207: {
                        SharedPreferences sharedPreferences = developerActivity.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                        // Toggles the flag: the current value (false when missing) is negated, so
                        // a stored false becomes true, and the result is written back to the same
                        // preference file.
                        boolean enabled = !(sharedPreferences == null ? false
                                : sharedPreferences.getBoolean("nc_debug_enabled", false));
                        SharedPreferences writePrefs = developerActivity.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                        if (writePrefs != null) {
                            edit = writePrefs.edit();
                        }
                        if (edit != null) {
                            edit.putBoolean("nc_debug_enabled", enabled);
                            edit.apply();
                        }
                        // Half a second after the toggle, a follow-up task runs with the activity.
                        new Handler().postDelayed(new i0_2(developerActivity, 15), 500L);
                        return;
                    }
                    case 301: {
                        Intent intent = new Intent(developerActivity, AppLockDeveloperActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    case 303: {
                        Intent intent = new Intent(developerActivity, SimilarPhotoDeveloperActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    case 306: {
                        Intent intent = new Intent(developerActivity, JunkCleanDeveloperActivity.class);
                        developerActivity.startActivity(intent);
                        return;
                    }
                    default:
                        switch (itemId) {
                            case 310: {
                                Intent intent = new Intent(developerActivity, LicenseDeveloperActivity.class);
                                developerActivity.startActivity(intent);
                                return;
                            }
                            case 311: {
                                Intent intent = new Intent(developerActivity, AntivirusDeveloperActivity.class);
                                developerActivity.startActivity(intent);
                                return;
                            }
                            case 312: {
                                Intent intent = new Intent(developerActivity, WhatsAppCleanerDeveloperActivity.class);
                                developerActivity.startActivity(intent);
                                return;
                            }
                            case 313: {
                                Intent intent = new Intent(developerActivity, BatteryDeveloperActivity.class);
                                developerActivity.startActivity(intent);
                                return;
                            }
                            case 314: {
                                Intent intent = new Intent(developerActivity, NotificationReminderDeveloperActivity.class);
                                developerActivity.startActivity(intent);
                                return;
                            }
                            case 315: {
                                Intent intent = new Intent(developerActivity, NewsDeveloperActivity.class);
                                developerActivity.startActivity(intent);
                                return;
                            }
                            default:
                                return;
                        }
                }
            }
            default: {
                // Fallback for every other kind: item 1 opens the LicenseInfo route, item 2 starts
                // the sale screen; the two checks are independent, so any other id does nothing.
                LicenseDeveloperActivity licenseDeveloperActivity = (LicenseDeveloperActivity) target;
                int state = LicenseDeveloperActivity.DEFAULT_STATE;
                licenseDeveloperActivity.getClass();
                if (itemId == 1) {
                    LicenseManager manager = LicenseManager.getInstance(licenseDeveloperActivity);
                    manager.router.open(manager.context, "LicenseInfo", null);
                }
                if (itemId == 2) {
                    SuggestOneSaleActivity.start(licenseDeveloperActivity);
                }
            }
        }
    }

    /**
     * On failure, schedules one broadcast to RetryStartToolbarReceiver 30 s (30000 ms) from now;
     * on success it only logs.
     */
    @Override
    public void onToolbarServiceResult(boolean success) {
        AppSingleton singleton = (AppSingleton) target;
        Logger logger = AppSingleton.LOG;
        singleton.getClass();
        AppSingleton.LOG.debug("startToolbarServiceIfNeeded, success: " + success);
        if (!success) {
            Context context = singleton.appContext;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            long n = System.currentTimeMillis() + 30000L;
            // Without an AlarmManager no retry is scheduled.
            if (alarmManager != null) {
                // RTC_WAKEUP fires at that wall-clock time even if the device sleeps. The fixed
                // request code with FLAG_UPDATE_CURRENT makes repeated failures reuse the same
                // PendingIntent, so a new set replaces the earlier pending alarm rather than
                // adding one; FLAG_IMMUTABLE supplies the mutability flag newer Android versions
                // require.
                alarmManager.set(AlarmManager.RTC_WAKEUP, n, PendingIntent.getBroadcast(context, 190603, new Intent(context, RetryStartToolbarReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }
    }

    @Override
    public Object execute() {
        // Returns whatever the target's t() produces, unchanged.
        return ((g6.c_2) target).t();
    }

    /**
     * Kind 0 ignores the container and returns the stored target as is; any other kind passes
     * target and container to RemoteConfigRegistrar.a and returns its result.
     */
    @Override
    public Object f(g8.v_2 container) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return target;
            default:
                return RemoteConfigRegistrar.a((g8.u_2) target, container);
        }
    }

    /**
     * Title-bar button handler: kind 6 restores purchases through the presenter, kind 10 opens the
     * backup manager, and any other kind toggles the palette of the screen-check activity.
     */
    @Override
    public void onTitleButtonClick() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                BaseActivity upgradeActivity = (RalviLinActivity) target;
                Logger logger = RalviLinActivity.logger;
                ((RalviLinPresenter) upgradeActivity.getPresenter()).restorePurchases(true);
                return;
            case 10:
                AppManagerActivity appManagerActivity = (AppManagerActivity) target;
                Logger logger2 = AppManagerActivity.LOG;
                appManagerActivity.getClass();
                Intent intent = new Intent(appManagerActivity, AppBackupManagerActivity.class);
                // The click event is logged with an empty parameter map before the activity
                // starts.
                Analytics.getInstance().logEvent("CLK_AM_BackupManager", new HashMap());
                appManagerActivity.startActivity(intent);
                return;
            default:
                ScreenCheckActivity screenCheckActivity = (ScreenCheckActivity) target;
                // Clicks during a palette animation are ignored, so a second animation cannot
                // overlap the first.
                if (screenCheckActivity.animating) {
                    return;
                }
                if (!screenCheckActivity.paletteShown) {
                    // The flag is set before the fade-in to alpha 1 starts, and
                    // PaletteAnimatorListener receives that animation's callbacks; a palette
                    // already shown is hidden instead.
                    screenCheckActivity.animating = true;
                    screenCheckActivity.paletteView.animate().alpha(1.0F).setListener(new PaletteAnimatorListener(screenCheckActivity)).start();
                    return;
                }
                screenCheckActivity.hidePalette();
        }
    }

    @Override
    public void invoke(Object listener) {
        // Passes the stored target and the incoming listener to a static helper; kind is not used.
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) listener);
    }

    @Override
    public void onSpeedTestReady(boolean ready) {
        // Forwards the readiness result only while the presenter still has a view.
        PrepareSpeedTestView view = (PrepareSpeedTestView) ((PrepareNetworkSpeedTestPresenter) target).view;
        if (view != null) {
            view.onPrepareResult(ready);
        }
    }

    /**
     * Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
     * throws, so the flag is added only in that case. The click event is sent after the launch.
     */
    @Override
    public void onClick(View view) {
        CardDistributor cardDistributor = (CardDistributor) target;
        Logger logger = CardDistributor.LOG;
        cardDistributor.getClass();
        Context context = cardDistributor.context;
        Intent intent = new Intent(context, SimilarPhotoMainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Analytics tracker = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        // The from value is the name mapped from the distributor's source; the to value is fixed.
        hashMap.put("from", CardDistributor.getSourceName(cardDistributor.source));
        hashMap.put("to", "similar_photos");
        tracker.logEvent("CLK_RecommendedFeature", hashMap);
    }

    @Override
    public void onNativeAdLoaded() {
        MeFragment meFragment = (MeFragment) target;
        Logger logger = MeFragment.LOG;
        // getView() is null once the fragment's view is gone, so the container lookup is skipped
        // and no ad is shown.
        View view = meFragment.getView();
        ViewGroup viewGroup = (ViewGroup) (view != null ? view.findViewById(R.id.v_ad_container) : null);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
            // The container is made visible before the ad goes into it with the default layout and
            // the N_MeTab placement name; AdContainerCallback receives both fragment and
            // container.
            meFragment.adHandle.showAd(viewGroup, NativeAdLayouts.defaultLayout(), "N_MeTab", new AdContainerCallback(meFragment, viewGroup));
        }
    }

    /**
     * Predicate with two uses: kind 16 keeps recent-app items whose key the helper does not
     * already contain, and any other kind matches screenshots whose id equals the stored image's
     * id.
     */
    @Override
    public boolean test(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 16: {
                RecentAppDataHelper recentAppDataHelper = (RecentAppDataHelper) target;
                RecentAppItem item = (RecentAppItem) value;
                recentAppDataHelper.getClass();
                return !recentAppDataHelper.contains(item.key);
            }
            default: {
                ScreenshotImage image = (ScreenshotImage) target;
                ScreenshotImage other = (ScreenshotImage) value;
                int state = ScreenshotGalleryDialog.DEFAULT_INDEX;
                // Objects.equals treats two null ids as equal and avoids a NullPointerException
                // when either id is null.
                return Objects.equals(other.getId(), image.getId());
            }
        }
    }

    /**
     * Releases one count of the latch whenever the task completes, whether it succeeded or failed,
     * and returns null as the continuation result.
     */
    @Override
    public Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        ExecutorService executor = q0_2.a;
        latch.countDown();
        return null;
    }

    /**
     * Called by the AdLoader built in NativeAdProvider.doLoadAd when an ad arrives. The ad is
     * first cached on the provider and its retry state and loading flag are cleared, so later
     * checks see it as loaded.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        NativeAdProvider admobNativeAdProvider = (NativeAdProvider) target;
        admobNativeAdProvider.getClass();
        NativeAdProvider.LOG.debug("==> onAdLoaded");
        admobNativeAdProvider.nativeAd = ad;
        admobNativeAdProvider.taskQueue.reset();
        admobNativeAdProvider.loading = false;
        // Pending requests form a stack, so the most recently queued presenter is served first:
        // with requests A then B waiting, B is popped.
        Stack<AdsManager.NativeAdPresenter> requests = PendingNativeAds.getInstance().pendingAds;
        AdsManager.NativeAdPresenter request;
        if (requests.isEmpty()) {
            request = null;
        } else {
            request = requests.pop();
        }
        // Only an AdmobNativeAdPresenter receives the ad here; when the stack was empty or its top
        // held another presenter type, the ad stays cached in nativeAd for deliverAd.
        if (request instanceof AdmobNativeAdPresenter) {
            AdsManager.NativeAdPresenter presenter = (AdmobNativeAdPresenter) request;
            presenter.ad = ad;
            presenter.adView = null;
            presenter.adContainer = null;
            presenter.listener.onNativeAdLoaded();
            // Clearing the cache before doLoadAd lets it pass the already-loaded check and preload
            // the next ad; loading was already reset above.
            admobNativeAdProvider.nativeAd = null;
            admobNativeAdProvider.doLoadAd();
        }
    }
}
