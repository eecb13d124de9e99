/*
 * Runs one deferred task chosen by an integer code: the stored target is cast to the class that
 * code expects and then acted on. Codes 0 and 1 finish performance-monitoring work. Code 0 records
 * draw and class-load subtraces on an app start trace, and code 1 wires a transport manager's
 * config, rate limiter, log source, app metadata and queued events. The other codes reposition a
 * popup, report billing failures, refresh app-lock lists, start UI animations and ad placement,
 * and gather unsaved Wi-Fi names for a whitelist presenter. A target that does not match its code
 * fails with ClassCastException when run.
 */
package app.perf.dispatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.b.d0_2;
import com.applovin.exoplayer2.m.q_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.protobuf.s_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.common.ui.view.MaskingAnimatorListener;
import ora.lib.common.ui.view.MaskingView;
import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.junkclean.ui.view.JunkCleaningView;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanGuideActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.oblebex.ui.activity.WebBrowserActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import adview.ReminderViewBuilder;
import app.ui.callback.MultiTargetAnimationUpdater;
import appstate.AppStateMonitor;
import billing.IabHelper;
import app.ads.CallbackAdapter;
import checker.NotificationCleanChecker;
import cleanui.CleaningListener;
import collection.CollectionUtils;
import config.ConfigResolver;
import config.LogSourceRegistry;
import datatransport.TransportFactory;
import flags.PerfFlags;
import checker.PermissionChecker;
import guide.GuideAnimatorListener;
import permission.PermissionManager;
import inject.Provider;
import app.main.AppOpenInterstitialTimer;
import app.main.LandingAppOpenInterstitialListener;
import app.main.LandingAppOpenInterstitialTimer;
import licenseview.LicenseUpgradeView;
import lockmodel.LockedApp;
import perfutil.OptionalValue;
import perfutil.SamplingConfig;
import popup.PopupController;
import popup.PositionCallback;
import proto.AppInfoProto;
import proto.PerfMetric;
import proto.PerfSessionProto;
import proto.TraceMetricProto;
import app.reminder.notification.ServerErrorTask;
import transport.EventTransport;
import transport.PendingEvent;
import transport.RateLimiter;
import transport.TransportManager;
import utils.DensityUtils;
import utils.DeviceUtils;
import whitelist.WhiteListController;
import wifimodel.WifiNetwork;

/**
 * Runs one of several deferred tasks; the task type selects how the target is handled.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 18 each have a case, and any other value runs the default
     * Wi-Fi whitelist branch.
     */
    public final int taskType;
    /**
     * Object the chosen branch casts and works on; its runtime class must match what the branch
     * for taskType expects.
     */
    public final Object target;

    /**
     * Arguments come target first and code second, the reverse of the field order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Every case returns after its work, so no branch falls through into the next one.
        switch (this.taskType) {
            case 0:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The draw timer s is created only once; a later run for the same trace finds it
                // set and does nothing, so these subtraces, the attribute and the counter are
                // recorded a single time.
                if (appStartTrace.s == null) {
                    appStartTrace.e.getClass();
                    appStartTrace.s = new Timer();
                    PerfMetric.Builder drawMetricBuilder = PerfMetric.newBuilder();
                    drawMetricBuilder.setName("_experiment_onDrawFoQ");
                    // The start time comes from the c field of the timer returned by b(), the same
                    // timer that anchors the duration below.
                    drawMetricBuilder.setStartTime(appStartTrace.b().c);
                    Timer startTimer = appStartTrace.b();
                    Timer drawTimer = appStartTrace.s;
                    startTimer.getClass();
                    // The duration is the difference of the d fields; for example, b() with d=1000
                    // and s with d=1450 gives 450 in the timers' own unit.
                    drawMetricBuilder.setDuration(drawTimer.d - startTimer.d);
                    PerfMetric drawMetric = drawMetricBuilder.i();
                    PerfMetric.Builder builder = appStartTrace.g;
                    builder.addSubtrace(drawMetric);
                    // The class-load subtrace is added only when j is set, and it spans from b()'s
                    // timer to a()'s timer.
                    if (appStartTrace.j != null) {
                        PerfMetric.Builder classLoadBuilder = PerfMetric.newBuilder();
                        classLoadBuilder.setName("_experiment_procStart_to_classLoad");
                        classLoadBuilder.setStartTime(appStartTrace.b().c);
                        Timer processStartTimer = appStartTrace.b();
                        Timer classLoadTimer = appStartTrace.a();
                        processStartTimer.getClass();
                        classLoadBuilder.setDuration(classLoadTimer.d - processStartTimer.d);
                        builder.addSubtrace(classLoadBuilder.i());
                    }
                    String foregroundValue = appStartTrace.x ? "true" : "false";
                    // k() is called before each direct edit of builder.d, matching every mutation
                    // of the underlying message in this code.
                    builder.k();
                    PerfMetric.getMutableAttributes(builder.d).put("systemDeterminedForeground", foregroundValue);
                    builder.putCounter(appStartTrace.v, "onDrawCount");
                    PerfSessionProto sessionProto = appStartTrace.t.c();
                    builder.k();
                    PerfMetric.addPerfSession(builder.d, sessionProto);
                    // Passes the builder to d once it holds the new subtraces, the foreground
                    // attribute, the draw counter and the session.
                    appStartTrace.d(builder);
                    return;
                }
                return;
            case 1:
                TransportManager transportManager = (TransportManager) this.target;
                // The holder is initialized before its context is read, and again before its
                // options are read below.
                transportManager.appContextHolder.ensureInitialized();
                transportManager.appContext = transportManager.appContextHolder.context;
                transportManager.packageName = transportManager.appContext.getPackageName();
                transportManager.configResolver = ConfigResolver.getInstance();
                // A new rate limiter on the app context replaces any earlier one each time this
                // branch runs.
                transportManager.rateLimiter = new RateLimiter(transportManager.appContext, new SamplingConfig(TimeUnit.MINUTES, 100L, 1L));
                transportManager.appStateMonitor = AppStateMonitor.getInstance();
                Provider<TransportFactory> factoryProvider = transportManager.transportFactoryProvider;
                ConfigResolver configResolver = transportManager.configResolver;
                LogSourceRegistry registry;
                // The shared registry is created lazily under a class lock, so concurrent callers
                // all get the same instance.
                synchronized (LogSourceRegistry.class) {
                    if (LogSourceRegistry.instance == null) {
                        LogSourceRegistry.instance = new LogSourceRegistry();
                    }
                    registry = LogSourceRegistry.instance;
                }
                String logSourceName;
                // With the force flag set the name is FIREPERF. Otherwise fpr_log_source (default
                // -1) is looked up in the registry's map, and a found name is also written to the
                // device cache. A missing key or a null name falls back to the cached string, then
                // to FIREPERF; for example, -1 absent from the map with nothing cached gives
                // FIREPERF.
                if (PerfFlags.forceDefaultLogSource) {
                    logSourceName = "FIREPERF";
                } else {
                    long logSourceId = configResolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> logSourceNames = LogSourceRegistry.logSourceNames;
                    OptionalValue<String> cachedName;
                    if (logSourceNames.containsKey(logSourceId)) {
                        logSourceName = logSourceNames.get(logSourceId);
                        if (logSourceName != null) {
                            configResolver.deviceCacheManager.setValue("com.google.firebase.perf.LogSourceName", logSourceName);
                        } else {
                            cachedName = configResolver.getDeviceCacheString(registry);
                            logSourceName = cachedName.isAvailable() ? cachedName.get() : "FIREPERF";
                        }
                    } else {
                        cachedName = configResolver.getDeviceCacheString(registry);
                        logSourceName = cachedName.isAvailable() ? cachedName.get() : "FIREPERF";
                    }
                }
                // The transport is built only after the log source name is resolved, because it
                // takes that name.
                transportManager.eventTransport = new EventTransport(factoryProvider, logSourceName);
                AppStateMonitor appStateMonitor = transportManager.appStateMonitor;
                // Registers a weak reference to the static TransportManager.instance, so the
                // monitor's list does not keep it alive; the add is synchronized on that list.
                WeakReference weakReference = new WeakReference(TransportManager.instance);
                synchronized (appStateMonitor.callbacks) {
                    appStateMonitor.callbacks.add(weakReference);
                }
                // A fresh trace metric builder receives the application id and the app info built
                // next.
                transportManager.traceMetricBuilder = TraceMetricProto.newBuilder();
                transportManager.appContextHolder.ensureInitialized();
                String appId = transportManager.appContextHolder.options.applicationId;
                TraceMetricProto.Builder traceMetricBuilder = transportManager.traceMetricBuilder;
                traceMetricBuilder.k();
                TraceMetricProto.setAppId(traceMetricBuilder.d, appId);
                s_2.a_2 appInfoBuilder = AppInfoProto.newBuilder();
                String currentPackageName = transportManager.packageName;
                appInfoBuilder.k();
                AppInfoProto.setPackageName((AppInfoProto) appInfoBuilder.d, currentPackageName);
                appInfoBuilder.k();
                AppInfoProto.applyDefaults((AppInfoProto) appInfoBuilder.d);
                Context context = transportManager.appContext;
                String versionName = "";
                // The version name stays empty when the package lookup throws or returns null.
                try {
                    String fetchedVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (fetchedVersionName != null) {
                        versionName = fetchedVersionName;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                appInfoBuilder.k();
                AppInfoProto.setVersionName((AppInfoProto) appInfoBuilder.d, versionName);
                TraceMetricProto.Builder appInfoTarget = transportManager.traceMetricBuilder;
                AppInfoProto appInfo = (AppInfoProto) appInfoBuilder.i();
                appInfoTarget.k();
                TraceMetricProto.setAppInfo(appInfoTarget.d, appInfo);
                // The flag is set only after every field above is assigned; then events queued
                // earlier are drained, and each goes to the executor together with this manager.
                transportManager.initialized.set(true);
                while (!transportManager.pendingEvents.isEmpty()) {
                    PendingEvent pendingEvent = transportManager.pendingEvents.poll();
                    // poll yields null if the queue is emptied between the check and the call, so
                    // null results are skipped.
                    if (pendingEvent != null) {
                        transportManager.executor.execute(new q_2(11, transportManager, pendingEvent));
                    }
                }
                return;
            case 2:
                PopupController popupController = (PopupController) this.target;
                // The position is always updated, but the callback and refresh run only while the
                // popup is showing.
                popupController.updatePosition();
                if (popupController.isShowing) {
                    ((PositionCallback) popupController.callback).onPosition(popupController.anchorView, popupController.contentView);
                    popupController.refresh();
                    return;
                }
                return;
            case 3:
                ((IabHelper.InventoryListener) this.target).onFailure(IabHelper.IabResult.Misc);
                return;
            case 4:
                // The view is reached through the presenter; when it is null, neither the loading
                // state nor the dialog is touched.
                LicenseUpgradeView ralviLinView = (LicenseUpgradeView) ((com.welvelix.license.ui.presenter.IabItemsErrorHandler) this.target).presenter.view;
                if (ralviLinView != null) {
                    ralviLinView.hideLoading();
                    ralviLinView.showGpPriceFailedDialog();
                    return;
                }
                return;
            case 5:
                // Shows a long toast using the outer object's context.
                Toast.makeText(((ServerErrorTask) this.target).outer.context, "Server Corrupted!!", Toast.LENGTH_LONG).show();
                return;
            case 6:
                AppLockMonitorService monitorService = (AppLockMonitorService) this.target;
                ArrayList lockedApps = monitorService.lockedAppStore.getLockedApps();
                // When CollectionUtils.isEmpty judges the list empty, both the locked packages and
                // the disguised packages are cleared.
                if (!CollectionUtils.isEmpty(lockedApps)) {
                    ArrayList packageNames = new ArrayList();
                    ArrayList disguisedPackageNames = new ArrayList();
                    Iterator lockIterator = lockedApps.iterator();
                    // Every locked app's package goes into the locked list, and those marked
                    // disguised also go into the disguised list, so the disguised set is always a
                    // subset.
                    while (lockIterator.hasNext()) {
                        LockedApp lockedApp = (LockedApp) lockIterator.next();
                        String lockedPackageName = lockedApp.packageName;
                        packageNames.add(lockedPackageName);
                        if (lockedApp.disguised) {
                            AppLockMonitorService.LOG.debug("Disguise lock packageName: " + lockedPackageName);
                            disguisedPackageNames.add(lockedPackageName);
                        }
                    }
                    monitorService.lockController.setLockedPackages(packageNames);
                    CopyOnWriteArraySet disguisedPackages = monitorService.lockController.disguiseConfig.packages;
                    // Clearing and then adding all replaces the contents of the existing set in
                    // place rather than swapping in a new set object.
                    disguisedPackages.clear();
                    disguisedPackages.addAll(disguisedPackageNames);
                    return;
                }
                monitorService.lockController.setLockedPackages(null);
                monitorService.lockController.disguiseConfig.packages.clear();
                return;
            case 7:
                AppLockMainActivity appLockMainActivity = (AppLockMainActivity) this.target;
                int lockInitFlag = AppLockMainActivity.defaultId;
                appLockMainActivity.getClass();
                // The permission checker with id 1 is fetched once and cached in a static field
                // for later runs.
                if (NotificationCleanChecker.floatWindowHelper == null) {
                    NotificationCleanChecker.floatWindowHelper = PermissionManager.getInstance().getPermission(1);
                }
                PermissionChecker floatWindowHelper = NotificationCleanChecker.floatWindowHelper;
                int permissionState = floatWindowHelper.getPermissionState(appLockMainActivity);
                // Counts as granted when the state is 1, or when it is -1 and isPermissionGranted
                // confirms it; every other state counts as denied.
                boolean granted = true;
                if (permissionState != 1) {
                    if (permissionState != -1 || !floatWindowHelper.isPermissionGranted(appLockMainActivity)) {
                        granted = false;
                    }
                }
                // The dialog shows only when permission is denied and no fragment with that tag
                // exists, so repeated runs do not stack dialogs.
                if (!granted && appLockMainActivity.getSupportFragmentManager().findFragmentByTag("GrantFloatWindowDialogFragment") == null) {
                    new AppLockMainActivity.GrantFloatWindowDialog().showSafely(appLockMainActivity, "GrantFloatWindowDialogFragment");
                    return;
                }
                return;
            case 8:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) this.target;
                scanElviFenActivity.setViewState(3);
                return;
            case 9:
                MaskingView maskingView = (MaskingView) this.target;
                // Two 500 ms animators: rotation values from 0 to 45 and alpha values from 0 to
                // 255. Only rotateAnimator is started in this branch.
                maskingView.rotateAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 45.0f});
                maskingView.rotateAnimator.setDuration(500L);
                maskingView.alphaAnimator = ValueAnimator.ofInt(new int[]{0, 255});
                maskingView.alphaAnimator.setDuration(500L);
                maskingView.alphaAnimator.addUpdateListener(new MultiTargetAnimationUpdater(maskingView, 2));
                maskingView.rotateAnimator.addUpdateListener(new com.applovin.exoplayer2.ui.m_2(maskingView, 2));
                maskingView.rotateAnimator.addListener(new MaskingAnimatorListener(maskingView));
                MaskingView.Listener maskingListener = maskingView.listener;
                // The listener chain is cast to JunkCleaningView and then to CleaningListener; the
                // status bar style and primary color are set only when both listeners are present.
                if (maskingListener != null) {
                    JunkCleaningView.Listener junkListener = ((JunkCleaningView) maskingListener).listener;
                    if (junkListener != null) {
                        CleaningListener cleaningListener = (CleaningListener) junkListener;
                        CleanJunkActivity cleanJunkActivity = cleaningListener.activity;
                        DeviceUtils.applyStatusBarStyle(cleanJunkActivity.getWindow());
                        DeviceUtils.setStatusBarColor(cleanJunkActivity.getWindow(), cleanJunkActivity.getResources().getColor(R.color.colorPrimary));
                    }
                }
                maskingView.rotateAnimator.start();
                // Requests a redraw of the masking view once the animation has started.
                maskingView.invalidate();
                return;
            case 10:
                AppOpenInterstitialTimer appOpenInterstitialTimer = (AppOpenInterstitialTimer) this.target;
                int timerInitFlag = AppOpenInterstitialTimer.NONE;
                appOpenInterstitialTimer.getClass();
                // Ends the landing flow on the timer's activity.
                appOpenInterstitialTimer.activity.finishLanding();
                return;
            case 11:
                LandingAppOpenInterstitialTimer landingAppOpenInterstitialTimer = (LandingAppOpenInterstitialTimer) this.target;
                Activity activity = landingAppOpenInterstitialTimer.activity;
                // The ad call is skipped when the activity is already finishing.
                if (!activity.isFinishing()) {
                    com.adtiny.core.d_2.b().h(activity, "I_AppOpen", new LandingAppOpenInterstitialListener(landingAppOpenInterstitialTimer));
                    return;
                }
                return;
            case 12:
                DeveloperActivity developerActivity = (DeveloperActivity) this.target;
                int developerInitFlag = DeveloperActivity.INIT_FLAG;
                // The refresh is skipped once the activity is destroyed.
                if (!developerActivity.isDestroyed()) {
                    developerActivity.refreshInfo();
                    return;
                }
                return;
            case 13:
                NotificationCleanGuideActivity notificationCleanGuideActivity = (NotificationCleanGuideActivity) this.target;
                // The images folder is set before the animation data, so the animation can resolve
                // its image assets when loaded.
                notificationCleanGuideActivity.guideAnimView.setImageAssetsFolder("lottie/notification_clean/guide/images");
                notificationCleanGuideActivity.guideAnimView.setAnimation("lottie/notification_clean/guide/data.json");
                notificationCleanGuideActivity.guideAnimView.playAnimation();
                notificationCleanGuideActivity.guideAnimView.addAnimatorListener(new GuideAnimatorListener(notificationCleanGuideActivity));
                return;
            case 14:
                NotificationCleanMainActivity notificationCleanMainActivity = (NotificationCleanMainActivity) this.target;
                // A finishing activity is left alone; otherwise loading is turned off and the
                // whole list is redrawn.
                if (!notificationCleanMainActivity.isFinishing()) {
                    notificationCleanMainActivity.adapter.setLoading(false);
                    notificationCleanMainActivity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 15:
                ((ScreenshotMainActivity) this.target).loadingView.setVisibility(View.VISIBLE);
                return;
            case 16:
                WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.target;
                // A banner is built only if the content height, minus 56dp and the bottom bar
                // height, is at least 250dp. For example, at density 2 a 1200px content view with
                // a 200px bar leaves 888px, above 500px, so the banner is created.
                if (((double) ((webBrowserActivity.contentView.getHeight() - DensityUtils.dpToPx(webBrowserActivity, 56.0f)) - webBrowserActivity.bottomBar.getHeight())) >= ((double) DensityUtils.dpToPx(webBrowserActivity, 250.0f))) {
                    webBrowserActivity.bannerAd = com.adtiny.core.d_2.b().e(new ReminderViewBuilder(webBrowserActivity, 2));
                    return;
                } else {
                    WebBrowserActivity.LOG.debug("no space to show ad");
                    return;
                }
            case 17:
                // Refreshes the state of the outer browser activity.
                WebBrowserActivity.updateState(((WebBrowserActivity.BrowserCallback) this.target).outer);
                return;
            case 18:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) this.target;
                int wifiInitFlag = WifiSecurityMainActivity.DEFAULT_VALUE;
                wifiSecurityMainActivity.getClass();
                // Runs the callback adapter with code 26 through the activity's permission flow.
                wifiSecurityMainActivity.runWithPermission(new CallbackAdapter(wifiSecurityMainActivity, 26));
                return;
            default:
                WifiSecurityWhiteListPresenter wifiSecurityWhiteListPresenter = (WifiSecurityWhiteListPresenter) this.target;
                WhiteListController whiteListController = wifiSecurityWhiteListPresenter.controller;
                whiteListController.getClass();
                // Results are keyed by SSID, so repeated names from the system list collapse into
                // one entry.
                HashMap networksBySsid = new HashMap();
                ArrayList savedNetworks = whiteListController.dao.getAll();
                // SSIDs already stored in the DAO are collected so they can be excluded from the
                // candidates.
                HashSet savedSsids = new HashSet();
                Iterator networkIterator = savedNetworks.iterator();
                while (networkIterator.hasNext()) {
                    savedSsids.add(((WifiNetwork) networkIterator.next()).ssid);
                }
                WifiManager wifiManager = (WifiManager) whiteListController.context.getApplicationContext().getSystemService("wifi");
                // On API 29 and above, scan results are used. Below it, configured networks are
                // read only when both location and Wi-Fi state permissions return 0, which is
                // PackageManager.PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT >= 29) {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (scanResults != null) {
                        for (ScanResult scanResult : scanResults) {
                            // Quotes are stripped before comparing, and empty names are skipped.
                            String scannedSsid = scanResult.SSID.replace("\"", "");
                            if (!TextUtils.isEmpty(scannedSsid) && !savedSsids.contains(scannedSsid)) {
                                networksBySsid.put(scannedSsid, new WifiNetwork(false, scannedSsid, 0L, false, null));
                            }
                        }
                    }
                } else {
                    Context wifiContext = whiteListController.context;
                    if (ContextCompat.checkSelfPermission(wifiContext, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(wifiContext, "android.permission.ACCESS_WIFI_STATE") == 0) {
                        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                        if (configuredNetworks != null) {
                            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                                String configuredSsid = wifiConfiguration.SSID.replace("\"", "");
                                if (!savedSsids.contains(configuredSsid)) {
                                    networksBySsid.put(configuredSsid, new WifiNetwork(false, configuredSsid, 0L, false, null));
                                }
                            }
                        }
                    }
                }
                // The map's values are copied into an ArrayList before being handed on.
                Collection networks = networksBySsid.values();
                ArrayList networkList = new ArrayList();
                networkList.addAll(networks);
                // The list is posted to the presenter's handler instead of being delivered on this
                // thread.
                wifiSecurityWhiteListPresenter.handler.post(new d0_2(17, wifiSecurityWhiteListPresenter, networkList));
                return;
        }
    }
}
