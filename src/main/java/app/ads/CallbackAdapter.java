/*
 * Adapts one class to many unrelated listener and callback interfaces, so each instance acts as
 * whichever single callback it is handed to. Each callback method casts target to the type its use
 * expects and works on that object. Only onTitleButtonClick and test read kind; they serve several
 * screens and pick their branch by it. A caller must therefore pair each target with the interface
 * the instance is registered under and, for those two methods, with the matching kind. A target of
 * the wrong type fails with a ClassCastException when the callback fires.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.util.Predicate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adcore.AdType;
import adcore.RetryHelper;

import adlayout.NativeAdLayouts;

import analytics.Analytics;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdPresenter;
import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.cx;
import com.welvelix.common.ui.view.TitleBar;

import control.ViewController;

import dialog.ActionDialog;

import feature.FeatureFragment;

import home.HomeFragment;

import host.FeatureHostActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import l9.h0_2;

import recentmodel.LaunchRecord;

import listitems.ThinkItem;

import app.ads.AdRevenueReporter;
import adapters.max.AppOpenRevenueCallback;
import adapters.max.MaxAppOpenAdProvider;

import monitor.Monitor;

import adcallback.DefaultNativeAdCallback;

import ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import ora.lib.common.ui.activity.BindNotificationDialogActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanSettingActivity;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import org.json.JSONArray;
import org.json.JSONException;

import permission.PermissionUtils;

import app.oblebex.view.UsageListView;

import recentapp.RecentAppDataHelper;

import contract.ScreenshotRecycleBinPresenterContract;

import recyclemodel.RecycledItem;

import scan.Scanner;

import fastscroll.FastScroller;

import task.CheckTask;

import usage.YearlyAppUsageView;

import usagedata.YearlyAppUsageData;

public final class CallbackAdapter implements RetryHelper.Callback, AdPresenter.Callback, MaxAdRevenueListener,
        com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, f9.a_2.a_3, OnCompleteListener,
        Continuation, com.inmobi.media.y_2, TitleBar.OnTitleButtonClickListener, io.reactivex.rxjava3.functions.Consumer, ThinkItem.OnItemClickListener,
        ActionDialog.Listener, AdsManager.NativeAdCallback, CheckTask.Callback, Scanner.Listener,
        ViewController.Listener, Predicate, Monitor.Listener, permissionguide.PermissionHelper.Callback, base.BaseTaskActivity.ResultStep,
        tasks.LoadAppsTask.Callback, tasks.LockAppsTask.Callback {
    /**
     * Branch selector read only by onTitleButtonClick (12, 14, 17, 20, else default) and test (11,
     * 23, else default).
     */
    public final int kind;
    /**
     * Object the callbacks act on; set once in the constructor, and its runtime type must fit the
     * cast in whichever method the caller uses.
     */
    public final Object target;

    @Override
    public final void onWifiSecurityAction() {
        ((WifiSecurityMainActivity) target).showResult();
    }

    /**
     * Delivers yearly usage data to the presenter's view; when the presenter has no view the data
     * is dropped.
     */
    @Override
    public final void accept(Object o) {
        YearlyAppUsagePresenter presenter = (YearlyAppUsagePresenter) target;
        YearlyAppUsageData data = (YearlyAppUsageData) o;
        YearlyAppUsageView view = (YearlyAppUsageView) presenter.view;
        if (view != null) {
            view.showYearlyAppUsage(data);
        }
    }

    /**
     * getActivity() returns null for a fragment that is not attached, and null fails instanceof,
     * so the action is forwarded only to a FeatureHostActivity host.
     */
    @Override
    public final void onFragmentAction() {
        Fragment fragment = (FeatureFragment) target;
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof FeatureHostActivity) {
            ((FeatureHostActivity) activity).onFeatureAction();
        }
    }

    /**
     * Item ids 105 to 111 each open one system screen or request; ids outside that range do
     * nothing.
     */
    @Override
    public final void onItemClick(int position, int itemId) {
        PermissionsDeveloperActivity activity = (PermissionsDeveloperActivity) target;
        switch (itemId) {
            // Only ids 105, 107 and 109 set openedPermissionSettings before leaving the app.
            case 105:
                activity.openedPermissionSettings = true;
                PermissionUtils.openAccessibilitySettings(activity, false);
                break;
            case 106:
                // Opens the system usage access settings screen with a plain action intent.
                activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                break;
            case 107:
                activity.openedPermissionSettings = true;
                PermissionUtils.openNotificationAccessSettings(activity, 0, false);
                break;
            case 108:
                activity.startActivity(new Intent(activity, BindNotificationDialogActivity.class));
                break;
            case 109:
                activity.openedPermissionSettings = true;
                PermissionUtils.openOverlaySettings(activity, 0, false);
                break;
            case 110:
                // Started for a result, so the outcome returns to the activity with request code
                // 101; id 111 uses 102.
                activity.startActivityForResult(new Intent("android.os.storage.action.CLEAR_APP_CACHE"), 101);
                break;
            case 111:
                PermissionUtils.requestAllFilesAccess(activity, 102);
                break;
            default:
                break;
        }
    }

    /**
     * Called once the provider is available: wraps provider.get() in an event logger and registers
     * listener with the connector under the origin "clx". If that returns null, it retries under
     * "crash".
     */
    @Override
    public final void d(f9.b_2 provider) {
        i8.a_2 analyticsProxy = (i8.a_2) target;
        h4.b_2 logger = h4.b_2.f;
        logger.g("AnalyticsConnector now available.");
        d8.a_2 connector = (d8.a_2) provider.get();
        k8.e_2 eventLogger = new k8.e_2(connector);
        i8.b_2 listener = new i8.b_2();
        d8.b_2 handle = connector.g("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.g("crash", listener);
            if (handle != null) {
                // Reaching here means the "clx" registration failed but "crash" succeeded, so only
                // a warning is logged.
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.g("Registered Firebase Analytics listener.");
            k8.d_2 breadcrumbReceiver = new k8.d_2();
            k8.c_2 eventReceiver = new k8.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // The replay of analyticsProxy.c into breadcrumbReceiver and the publishing of both
            // receivers to listener and analyticsProxy happen under the analyticsProxy lock. Any
            // code locking the same object sees either none or all of these changes.
            synchronized (analyticsProxy) {
                for (l8.a_2 breadcrumbHandler : (ArrayList<l8.a_2>) analyticsProxy.c) {
                    breadcrumbReceiver.a(breadcrumbHandler);
                }
                listener.b = breadcrumbReceiver;
                listener.a = eventReceiver;
                analyticsProxy.b = breadcrumbReceiver;
                analyticsProxy.a = eventReceiver;
            }
        } else {
            // A null handle from both origins leaves listener and analyticsProxy without
            // receivers.
            logger.u("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    public final void notifyListeners(Activity activity) {
        ArrayList<AdsManager.AdListener> listeners = ((AdsManager) target).listenerRegistry.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdListener listener : listeners) {
                // listeners take no action here
            }
        }
    }

    @Override
    public final void finish() {
        cx.a((cx) target);
    }

    /**
     * Kinds 12, 14, 17 and 20 open the widget screen from the home fragment and the settings
     * screens of app lock, clipboard manager and notification clean; only kind 12 logs an
     * analytics event.
     */
    @Override
    public final void onTitleButtonClick() {
        int localKind = kind;
        Object localTarget = target;
        switch (localKind) {
            case 12: {
                Fragment fragment = (HomeFragment) localTarget;
                HomeFragment.logger.debug("==> widgetTitleButtonInfo click");
                fragment.startActivity(new Intent(fragment.getContext(), WidgetFunctionActivity.class));
                Analytics.getInstance().logEvent("click_toolbar_widget", null);
                return;
            }
            case 14: {
                Context context = (AppLockMainActivity) localTarget;
                context.startActivity(new Intent(context, AppLockSettingsActivity.class));
                return;
            }
            case 17: {
                Context context = (ClipboardManagerActivity) localTarget;
                context.startActivity(new Intent(context, ClipboardManagerSettingsActivity.class));
                return;
            }
            case 20: {
                Context context = (NotificationCleanMainActivity) localTarget;
                context.startActivity(new Intent(context, NotificationCleanSettingActivity.class));
                return;
            }
            // Any other kind is treated as WhatsAppCleanerMainActivity opening
            // FileRecycleBinActivity; a target of another type throws ClassCastException.
            default: {
                Context context = (WhatsAppCleanerMainActivity) localTarget;
                context.startActivity(new Intent(context, FileRecycleBinActivity.class));
                return;
            }
        }
    }

    /**
     * Retry path for rewarded loads: target is the RewardedAdCallback, and doLoadAd is called
     * rather than loadAd so the retry helper is not reset between attempts.
     */
    @Override
    public final void onRetry() {
        ((RewardedAdCallback) target).provider.doLoadAd();
    }

    @Override
    public final void invoke(Object o) {
        com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) o);
    }

    /**
     * checked is passed to the view's setLoading; when the presenter has no view it is ignored.
     */
    @Override
    public final void setPermissionGranted(boolean checked) {
        UsageListView view = (UsageListView) ((PermissionManagerLabelPresenter) target).view;
        if (view != null) {
            view.setLoading(checked);
        }
    }

    /**
     * Forwards app-open ad revenue to AdRevenueReporter with the provider's context and adConfig
     * and the scene held by the callback; with no callback set the event is dropped.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        MaxAppOpenAdProvider.RevenueForwarder.Callback callback = ((MaxAppOpenAdProvider.RevenueForwarder) target).callback;
        if (callback != null) {
            // The callback is taken to be an AppOpenRevenueCallback, and another implementation
            // would fail this cast.
            AppOpenRevenueCallback revenueCallback = (AppOpenRevenueCallback) callback;
            MaxAppOpenAdProvider provider = (MaxAppOpenAdProvider) revenueCallback.provider;
            String scene = (String) revenueCallback.scene;
            AdsConfig adConfig = provider.adConfig;
            AdRevenueReporter.report(provider.context, AdType.AppOpen, ad, scene, adConfig);
        }
    }

    @Override
    public final void onComplete(Task task) {
        h0_2.a((Intent) target);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) target, display);
    }

    @Override
    public final void onNativeAdLoaded() {
        GameAssistantMainActivity activity = (GameAssistantMainActivity) target;
        // A finishing activity is skipped, so views of a closing screen are not touched.
        if (!activity.isFinishing()) {
            View adContainer = (RelativeLayout) activity.findViewById(R.id.rl_ad_container);
            LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.ll_ad_container);
            // The container is made visible with a white background before showAd fills
            // ll_ad_container with the default native layout under scene "N_GameBoost".
            adLayout.setBackgroundColor(Color.WHITE);
            adContainer.setVisibility(View.VISIBLE);
            activity.bannerAd.showAd(adLayout, NativeAdLayouts.defaultLayout(), "N_GameBoost",
                    new DefaultNativeAdCallback());
        }
    }

    /**
     * Shared predicate: kind 11 handles fast-scroll touches, kind 23 filters launch records, and
     * any other kind checks screenshot selection.
     */
    @Override
    public final boolean test(Object o) {
        int localKind = kind;
        Object localTarget = target;
        switch (localKind) {
            case 11: {
                FastScroller scroller = (FastScroller) localTarget;
                MotionEvent event = (MotionEvent) o;
                boolean enabled = scroller.enabled;
                boolean handled = false;
                if (enabled) {
                    float x = event.getX();
                    float y = event.getY();
                    Rect rect = scroller.getBounds();
                    int action = event.getAction();
                    View thumb = scroller.thumbView;
                    // Actions follow MotionEvent: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, 3
                    // ACTION_CANCEL; UP and CANCEL both end dragging.
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2) {
                                if (!scroller.dragging) {
                                    float downX = scroller.downX;
                                    float downY = scroller.downY;
                                    // start dragging once the touch moved past the slop inside the track
                                    if (scroller.isInView(scroller.trackView, downX, downY)
                                            && Math.abs(y - scroller.downY) > scroller.touchSlop) {
                                        // A press that began on the thumb measures from lastY, the
                                        // previous event's y, so the next move shifts the thumb by
                                        // this event's delta only, without a jump for the slop
                                        // already travelled.
                                        if (scroller.isInView(thumb, scroller.downX, scroller.downY)) {
                                            scroller.dragStartY = scroller.lastY;
                                            scroller.dragStartOffset = scroller.thumbOffset;
                                        } else {
                                            // A press on the track away from the thumb centres the
                                            // thumb under the finger: with rect.top 100,
                                            // thumbHeight 40 and y 300 the offset becomes 300 -
                                            // 100 - 20 = 180, and a later move to y 320 gives 180
                                            // + (320 - 300) = 200.
                                            scroller.dragStartY = y;
                                            scroller.moveThumbTo(scroller.dragStartOffset =
                                                    (int) (y - rect.top - scroller.thumbHeight / 2.0F));
                                        }
                                        scroller.setDragging(true);
                                    }
                                }
                                if (scroller.dragging) {
                                    scroller.moveThumbTo(scroller.dragStartOffset + (int) (y - scroller.dragStartY));
                                }
                            } else if (action == 3) {
                                scroller.setDragging(false);
                            }
                        } else {
                            scroller.setDragging(false);
                        }
                    } else {
                        scroller.downX = x;
                        scroller.downY = y;
                        // On ACTION_DOWN the press point is always recorded, but dragging starts
                        // at once only on a visible thumb (alpha above 0); otherwise the move
                        // branch decides once the slop is passed.
                        if (thumb.getAlpha() > 0.0F && scroller.isInView(thumb, x, y)) {
                            scroller.dragStartY = y;
                            scroller.dragStartOffset = scroller.thumbOffset;
                            scroller.setDragging(true);
                        }
                    }
                    // lastY is updated on every event while enabled; the result is true only while
                    // dragging, and always false when the scroller is disabled.
                    scroller.lastY = y;
                    handled = scroller.dragging;
                }
                return handled;
            }
            case 23: {
                // Keeps a launch record unless its package is excluded by the helper.
                RecentAppDataHelper helper = (RecentAppDataHelper) localTarget;
                LaunchRecord record = (LaunchRecord) o;
                return !helper.isExcludedPackage(record.packageName);
            }
            default: {
                // True when the screenshot is selected in the presenter of the activity hosting
                // this view holder, found through itemView's context.
                ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.GroupViewHolder holder =
                        (ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.GroupViewHolder) localTarget;
                RecycledItem screenshot = (RecycledItem) o;
                return ((ScreenshotRecycleBinPresenterContract) ((ScreenshotRecycleBinActivity) holder.itemView.getContext()).getPresenter()).isSelected(screenshot);
            }
        }
    }

    /**
     * Returns true when the task succeeded, false otherwise. On success, configCache.c is set to
     * an already-completed null task and the file named by storage.b is deleted, each under a lock
     * on its own object, before the result is handled.
     */
    @Override
    public final Object then(Task task) {
        ba.d_2 remoteConfig = (ba.d_2) target;
        boolean activated;
        if (task.isSuccessful()) {
            ca.e_2 configCache = remoteConfig.d;
            synchronized (configCache) {
                configCache.c = Tasks.forResult(null);
            }
            ca.j_2 storage = configCache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // A null result still counts as success, with only an error logged.
            if (task.getResult() != null) {
                JSONArray experiments = ((ca.f_2) task.getResult()).d;
                a8.c_2 abtManager = remoteConfig.b;
                if (abtManager != null) {
                    // Experiments go to remoteConfig.b only when it is set; parse and update
                    // failures are logged, not thrown, and do not change the returned true.
                    try {
                        abtManager.c(ba.d_2.f(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (a8.a_2 e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }

    /**
     * presenter.view is cast to AddAppLockActivity; when it is null the loaded lists are dropped.
     */
    @Override
    public final void onAppsLoaded(java.util.ArrayList apps, java.util.HashSet lockedApps) {
        // App lock "add apps" (15): the loaded apps, the locked ones checked.
        ora.lib.applock.ui.presenter.AddAppLockPresenter presenter = (ora.lib.applock.ui.presenter.AddAppLockPresenter) target;
        ora.lib.applock.ui.activity.AddAppLockActivity activity = (ora.lib.applock.ui.activity.AddAppLockActivity) presenter.view;
        if (activity != null) {
            activity.findViewById(R.id.cpb_loading).setVisibility(android.view.View.GONE);
            activity.appAdapter.setApps(apps, lockedApps);
            activity.btnSave.setEnabled(true);
        }
    }

    @Override
    public final void onAppsLocked(boolean changed) {
        // App lock "add apps" (15): saved, so the lists reload and the screen closes.
        ora.lib.applock.ui.presenter.AddAppLockPresenter presenter = (ora.lib.applock.ui.presenter.AddAppLockPresenter) target;
        // The event is posted even when the presenter has no view; only finishing the screen
        // depends on the view.
        org.greenrobot.eventbus.EventBus.getDefault().post(new model.RemoveApplockEvent());
        if (presenter.view != null) {
            ((android.app.Activity) presenter.view).finish();
        }
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
