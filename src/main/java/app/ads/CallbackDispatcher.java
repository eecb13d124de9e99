/*
 * Bundles many single-method callbacks into one class. Each interface method casts the stored
 * target, and where relevant its argument, to the types it expects and then acts on them. Only
 * onItemClick, onTitleButtonClick and onComplete read kind, to choose among several target types;
 * every other method relies on the target's type alone. The jobs include saving clipboard entries,
 * building a clipboard notification view, ad readiness checks and reloads, settings and title-bar
 * navigation, tab titles, push token and topic replay, bridging Play Services tasks, filtering
 * apps by package and storing scanned app names. A target of the wrong type fails with
 * ClassCastException at the call.
 */
package app.ads;

import appname.AppNameScanTask;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;
import androidx.core.util.Pair;
import androidx.core.util.Predicate;

import clean.master.battery.antivirus.ora.R;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import fcm.ServiceBinder;
import fcm.ServiceConnection;
import fcm.TopicSubscriber;

import tasks.TaskUtils;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import adcheck.AdCheckDelegate;
import adcheck.AdChecker;
import ads.AdReloader;
import analytics.Analytics;
import appinfo.AppItem;
import io.reactivex.rxjava3.functions.Consumer;
import taskresult.CardClickListener;
import taskresult.CardDistributor;
import clipdao.ClipContentDao;
import clipevent.ClipContentChangedEvent;
import app.clipboard.monitor.ClipboardMonitor;
import crash.NativeComponent;
import crash.NativeComponentProxy;
import deferred.ComponentSupplier;
import deferred.DeferredValue;
import org.greenrobot.eventbus.EventBus;
import listing.ItemLoader;
import common.Logger;
import app.notification.helpers.NotificationReminderManager;
import permissionguide.PermissionHelper;
import app.oblebex.view.NetworkView;
import push.PushTokenManager;
import listitems.ThinkItem;

public final class CallbackDispatcher implements AdReloader.Callback, DeferredValue.ReadyHandler, Continuation, OnSuccessListener, OnCompleteListener, AdChecker.Condition, ThinkItem.OnItemClickListener, ItemLoader.Listener, AppManagerPresenter.LoadTask.Callback, Consumer, CardClickListener, Function, PermissionHelper.Callback, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, TitleBar.OnTitleButtonClickListener, Predicate, AppNameScanTask.Callback {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and kind second, the reverse of AdPaidEventListener's kind-first
     * constructor.
     */
    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        ClipboardMonitor clipboardMonitor = (ClipboardMonitor) this.target;
        ClipContent clipContent = (ClipContent) obj;
        ClipContentDao clipContentDao = new ClipContentDao(clipboardMonitor.getMContext());
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(clipContent.timestamp));
        contentValues.put("text", clipContent.text);
        // New rows are always stored with isviewed 0, so each insert counts as an unviewed entry.
        contentValues.put("isviewed", 0);
        // SQLiteDatabase.insert returns -1 on failure, so a negative row id means nothing was
        // written; the change event is posted only after a successful insert, and subscribers
        // never react to a failed write.
        if (clipContentDao.dbHelper.getWritableDatabase().insert("clip_content", null, contentValues) < 0L) {
            ClipboardMonitor.LOG.error("Fail to insert clip content, " + clipContent, null);
            return;
        }
        EventBus.getDefault().post(new ClipContentChangedEvent());
    }

    @Override
    public final Object apply(Object obj) {
        NotificationReminderManager notificationReminderManager = (NotificationReminderManager) this.target;
        // obj must be an Integer layout resource id, and that layout must contain the title,
        // content, logo, action and icon-frame ids that are filled below.
        int layoutId = ((Integer) obj).intValue();
        Logger logger = NotificationReminderManager.logger;
        notificationReminderManager.getClass();
        Context context = notificationReminderManager.context;
        // RemoteViews is built from the application package name so that the host process can
        // inflate the layout from this package's resources.
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), layoutId);
        // The title resource is parsed as HTML, so any markup in it is rendered as styled text.
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(context.getResources().getString(R.string.title_clipboard_content)));
        remoteViews.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.text_notification_clip_board));
        remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_clipboard);
        remoteViews.setTextViewText(R.id.btn_action, context.getResources().getString(R.string.view));
        // For example, SDK 33 hides the icon frame (GONE), while SDK 30 shows it (VISIBLE).
        remoteViews.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT >= 31 ? View.GONE : View.VISIBLE);
        return remoteViews;
    }

    @Override
    public final boolean isAdReady(String str) {
        // Passes the same key straight to the checker held by an AdCheckDelegate target.
        return ((AdCheckDelegate) this.target).checker.isAdReady(str);
    }

    @Override
    public final void onItemClick(int position, int actionId) {
        // Kind 11 is antivirus settings, 12 is app diary settings, 16 is the privacy screen, and
        // any other kind is the news developer screen; position is ignored, and an actionId no
        // branch matches does nothing.
        switch (this.kind) {
            case 11:
                AntivirusSettingsActivity antivirusSettingsActivity = (AntivirusSettingsActivity) this.target;
                int index = AntivirusSettingsActivity.DEFAULT_INDEX;
                antivirusSettingsActivity.getClass();
                if (actionId == 2) {
                    antivirusSettingsActivity.startActivity(new Intent(antivirusSettingsActivity, AntivirusIgnoreListMainActivity.class));
                    return;
                }
                if (actionId == 3) {
                    antivirusSettingsActivity.startActivity(new Intent(antivirusSettingsActivity, VirusPatternUpdateActivity.class));
                    Analytics.getInstance().logEvent("click_check_update_pattern", null);
                    return;
                } else {
                    if (actionId == 4) {
                        // Action 4 zeroes two values in the virus_scan preferences, the stored
                        // pattern version code and the last pattern update check time.
                        SharedPreferences sharedPreferences = antivirusSettingsActivity.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                        if (edit != null) {
                            edit.putInt("pattern_version_code", 0);
                            edit.apply();
                        }
                        // The same file is looked up again, and each editor commits its single
                        // change with apply, which writes asynchronously.
                        SharedPreferences checkTimePrefs = antivirusSettingsActivity.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                        SharedPreferences.Editor checkTimeEdit = checkTimePrefs == null ? null : checkTimePrefs.edit();
                        if (checkTimeEdit != null) {
                            checkTimeEdit.putLong("last_check_virus_pattern_update_time", 0L);
                            checkTimeEdit.apply();
                        }
                        return;
                    }
                    return;
                }
            case 12:
                AppDiarySettingsActivity appDiarySettingsActivity = (AppDiarySettingsActivity) this.target;
                int diaryIndex = AppDiarySettingsActivity.DEFAULT_INDEX;
                appDiarySettingsActivity.getClass();
                // The char comparison is true only when actionId is 2.
                if ((actionId == 2 ? (char) 1 : (char) 0) != 0) {
                    new AppDiarySettingsActivity.ChooseDailyReportTimeDialogFragment().showSafely(appDiarySettingsActivity, "ChooseDailyReportTimeDialogFragment");
                    return;
                }
                return;
            case 16:
                PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
                int privacyIndex = PrivacyActivity.DEFAULT_INDEX;
                privacyActivity.getClass();
                if (actionId == 1) {
                    privacyActivity.startActivity(new Intent(privacyActivity, PrivacyPolicyActivity.class));
                    return;
                }
                return;
            default:
                NewsDeveloperActivity newsDeveloperActivity = (NewsDeveloperActivity) this.target;
                int newsIndex = NewsDeveloperActivity.DEFAULT_INDEX;
                newsDeveloperActivity.getClass();
                if (actionId == 1) {
                    new NewsDeveloperActivity.ShowNewsDialogFragment().show(newsDeveloperActivity.getSupportFragmentManager(), "ShowNewsDialogFragment");
                    return;
                }
                return;
        }
    }

    @Override
    public final void onNativeComponentReady(ComponentSupplier supplier) {
        NativeComponentProxy nativeComponentProxy = (NativeComponentProxy) this.target;
        nativeComponentProxy.getClass();
        // Level 3 is Log.DEBUG, so the message is logged only when debug logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent nativeComponent = (NativeComponent) supplier.get();
        // The supplied component is stored in the proxy's reference, replacing whatever it held
        // before.
        nativeComponentProxy.componentRef.set(nativeComponent);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List list = (List) this.target;
        int code = RecentAppMainActivity.defaultCode;
        // The target is a list of pairs whose first element is a string resource id; position
        // indexes the list directly, so it must be smaller than the list size.
        int titleRes = ((Integer) ((Pair) list.get(position)).first).intValue();
        View view = tab.parent;
        // A tab with no parent view has no resources to resolve the title from, so a detached tab
        // throws instead of getting an empty label.
        if (view == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setText(view.getResources().getText(titleRes));
    }

    @Override
    public final void onTitleButtonClick() {
        // Kind 21 opens the screenshot recycle bin for a result; any other kind opens the Wi-Fi
        // whitelist screen.
        switch (this.kind) {
            case 21:
                ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity) this.target;
                int flag = ScreenshotMainActivity.DEFAULT_FLAG;
                screenshotMainActivity.getClass();
                Intent intent = new Intent(screenshotMainActivity, ScreenshotRecycleBinActivity.class);
                // Request code 17 tags the result that the recycle bin screen returns to the
                // screenshot activity.
                screenshotMainActivity.startActivityForResult(intent, 17);
                return;
            default:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) this.target;
                int value = WifiSecurityMainActivity.DEFAULT_VALUE;
                wifiSecurityMainActivity.getClass();
                wifiSecurityMainActivity.startActivity(new Intent(wifiSecurityMainActivity, WifiSecurityWhiteListActivity.class));
                return;
        }
    }

    @Override
    public final void onRefresh() {
        RewardedInterstitialCallback rewardedInterstitialCallback = (RewardedInterstitialCallback) this.target;
        // Delegates the reload to the provider held by a RewardedInterstitialCallback target.
        rewardedInterstitialCallback.provider.loadAd();
    }

    @Override
    public final void setPermissionGranted(boolean granted) {
        NetworkView networkView = (NetworkView) ((AppPermissionsPresenter) this.target).view;
        // When the presenter has no view there is nothing to update; otherwise the granted flag is
        // passed straight to setLoading.
        if (networkView != null) {
            networkView.setLoading(granted);
        }
    }

    @Override
    public final void onClick(View view) {
        CardDistributor cardDistributor = (CardDistributor) this.target;
        Logger logger = CardDistributor.LOG;
        cardDistributor.getClass();
        Context context = cardDistributor.context;
        Intent intent = new Intent(context, AppManagerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        // The from value is the distributor's source mapped through getSourceName, so the event
        // records where the card was tapped.
        hashMap.put("from", CardDistributor.getSourceName(cardDistributor.source));
        hashMap.put("to", "app_manager");
        analytics.logEvent("CLK_RecommendedFeature", hashMap);
    }

    @Override
    public final void onComplete(Task task) {
        TaskCompletionSource<Void> taskCompletionSource;
        switch (this.kind) {
            case 6:
                ServiceConnection.Request request = (ServiceConnection.Request) this.target;
                int defaultValue = ServiceBinder.DEFAULT_VALUE;
                taskCompletionSource = request.taskSource;
                // The request's task source completes with null whatever the outcome of task;
                // trySetResult leaves an already completed source unchanged instead of throwing.
                taskCompletionSource.trySetResult(null);
                return;
            default:
                PushTokenManager pushTokenManager = (PushTokenManager) this.target;
                Logger logger = PushTokenManager.LOG;
                pushTokenManager.getClass();
                // This runs after success or failure alike, so the token is marked ready even when
                // fetching it failed.
                logger.info("getToken ==> complete, isSuccessful:" + task.isSuccessful());
                pushTokenManager.onTokenReady();
                // Topic requests that were queued while tokenReady was false are replayed here,
                // all subscribes before all unsubscribes, and each list is cleared once it has
                // been drained.
                pushTokenManager.tokenReady = true;
                if (!pushTokenManager.pendingSubscribes.isEmpty()) {
                    Iterator it = pushTokenManager.pendingSubscribes.iterator();
                    while (it.hasNext()) {
                        PushTokenManager.subscribeTopic((String) it.next());
                    }
                    pushTokenManager.pendingSubscribes.clear();
                }
                if (!pushTokenManager.pendingUnsubscribes.isEmpty()) {
                    Iterator unsubscribeIt = pushTokenManager.pendingUnsubscribes.iterator();
                    while (unsubscribeIt.hasNext()) {
                        pushTokenManager.unsubscribeTopic((String) unsubscribeIt.next());
                    }
                    pushTokenManager.pendingUnsubscribes.clear();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSubscriber topicSubscriber = (TopicSubscriber) obj;
        com.google.firebase.messaging.a_2 sharedHolder = FirebaseMessaging.o;
        FirebaseMessaging.a_2 enabledState = firebaseMessaging.g;
        boolean enabled;
        synchronized (enabledState) {
            enabledState.a();
            // a() is called and c is read while the state object's monitor is held, so both run
            // under one lock.
            Boolean bool = enabledState.c;
            // without an explicit setting, fall back to the owning instance's app default
            enabled = bool != null ? bool.booleanValue() : firebaseMessaging.a.h();
        }
        // Sync starts only when the resolved flag is true; for example, a null c with a false
        // fallback leaves the subscriber idle.
        if (enabled) {
            topicSubscriber.startSyncIfNeeded();
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Returns true only for apps whose package name is absent from the target set; for
        // example, with the set {a.b}, an item a.b gives false and c.d gives true.
        return !((Set) this.target).contains(((AppItem) obj).packageName);
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = TaskUtils.executor;
        // Copies the outcome of task into the target source: the result on success, the exception
        // on failure. A failed task with no exception, such as a canceled one, leaves the source
        // pending, and the try methods ignore a source that is already complete.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        // The continuation itself always yields null.
        return null;
    }

    /** kind 10, the main screen's app-name scan: the names go to the package-to-name table (junk clean's leftover folders). */
    @Override
    public final void onAppNamesScanned(java.util.Map appNames) {
        // The target must be a Context for the controller lookup, and the scanned map is passed
        // through unchanged.
        junkcore.PackageNameController.getInstance((android.content.Context) target).saveAppNames(appNames);
    }
}
