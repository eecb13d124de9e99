/*
 * One object serves many unrelated callback interfaces, each built from a target and a kind
 * number. Every interface method casts target to the type it needs and acts on it. Only
 * onTitleButtonClick and onRetry branch on kind; the other methods ignore it. A caller must
 * therefore pair the target with the interface the instance will be used through, or the cast
 * throws ClassCastException. The handlers cover ad load retries, notification views, selection
 * changes, transport rescheduling, title bar buttons, topic subscription results, native ad
 * display and task chaining.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdsManager;
import com.applovin.exoplayer2.h.f0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.ef_2;
import com.inmobi.media.eo_2;
import com.welvelix.common.ui.view.TitleBar;

import actions.ActionPanel;

import adlayout.NativeAdLayouts;

import adcore.RetryHelper;

import fragments.PremiumEntryFragment;

import common.Logger;


import app.notification.helpers.NotificationReminderManager;

import push.TopicSubscriber;

import remoteconfig.RemoteConfigValues;

import remoteconfig.ConfigReader;
import remoteconfig.RemoteConfig;

import recycler.StatefulAdapter;

import taskcards.TitleItem;

import taskresult.TitleCardAdListener;
import taskcardviews.TitleCardView;

import transportcontext.SendContext;
import transportsync.SyncGuard;
import transportwork.WorkRescheduler;

import java.util.List;

import ora.clean.ui.view.ToolkitGridView;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import org.json.JSONObject;

/**
 * Shared listener whose behaviour is chosen by {@code kind} and the type of {@code target}.
 */
public final class DispatchListener implements RetryHelper.Callback, SyncGuard.CriticalWork, Continuation, SuccessContinuation, eo_2.c_2, OnCompleteListener, TitleBar.OnTitleButtonClickListener, ToolkitGridView.ToolkitListener, StatefulAdapter.StateListener, AppManagerPresenter.AppsLoader.Listener, ActionPanel.Listener, AdsManager.NativeAdCallback, Function,
        tasks.LoadLockStatusTask.Callback {
    /**
     * The kinds handled are 10, 12, 13, 17, 19 and 21 in onTitleButtonClick, where anything else
     * falls to the default case, and 0 in onRetry.
     */
    public final int kind;
    /**
     * Never checked for null; each method casts it to the type it expects.
     */
    public final Object target;

    @Override
    public void onLockStatusLoaded(java.util.ArrayList apps, java.util.HashSet lockedApps) {
        // App lock apps tab (14): every app that can be locked, the locked ones checked.
        contract.AppLockAppListView view = ((ora.lib.applock.ui.presenter.AppLockAppListPresenter) target).view;
        // When the presenter's view is null, the loaded lists are dropped without notice.
        if (view != null) {
            view.showLockStatus(apps, lockedApps);
        }
    }

    public DispatchListener(Object target2, int kind2) {
        this.kind = kind2;
        this.target = target2;
    }

    /**
     * Builds the notification's RemoteViews from the layout id passed in, so o must be an Integer
     * and target a NotificationReminderManager. Html.fromHtml lets the title string carry markup.
     */
    @Override
    public final Object apply(Object o) {
        NotificationReminderManager manager = (NotificationReminderManager) this.target;
        Integer notificationLayoutId = (Integer) o;
        Context context = manager.context;
        // The package name makes the views inflate from this app's resources.
        RemoteViews views = new RemoteViews(context.getPackageName(), notificationLayoutId.intValue());
        views.setTextViewText(R.id.tv_title,
                Html.fromHtml(context.getResources().getString(R.string.text_notification_update_virus_pattern)));
        // The content line is hidden, so the title alone carries the message.
        views.setViewVisibility(R.id.tv_content, View.GONE);
        views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_antivirus);
        views.setTextViewText(R.id.btn_action, context.getString(R.string.update));
        // The icon frame is only shown below Android 12
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT < 31 ? View.VISIBLE : View.GONE);
        return views;
    }

    @Override
    public final void onStateChanged() {
        ScanElviFenActivity activity = (ScanElviFenActivity) this.target;
        ScanElviFenActivity.LOG.info("==> onSelectModified");
        // Any change in the adapter's state refreshes the delete button.
        activity.updateDeleteButton();
    }

    /**
     * Runs as SyncGuard critical work. Every active send context is passed back to the work
     * scheduler with 1 as the second argument, and null is returned because there is no result.
     */
    @Override
    public final Object execute() {
        WorkRescheduler rescheduler = (WorkRescheduler) this.target;
        for (SendContext sendContext : rescheduler.eventStore.activeContexts()) {
            rescheduler.workScheduler.schedule(sendContext, 1);
        }
        return null;
    }

    @Override
    public final void onTitleButtonClick() {
        TitleBar.Mode searchMode = TitleBar.Mode.Search;
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 10: {
                // Premium is launched only while the fragment is still attached to an activity.
                Fragment fragment = (PremiumEntryFragment) target;
                PremiumEntryFragment.LOG.info("==> premium button click");
                if (fragment.getActivity() != null) {
                    AppRalviLinActivity.launch(fragment.getContext(), "EntryProIcon");
                }
                return;
            }
            case 12: {
                Context context = (AntivirusMainActivity) target;
                context.startActivity(new Intent(context, AntivirusSettingsActivity.class));
                return;
            }
            case 13:
                ((AddAppLockActivity) target).titleBar.setMode(searchMode);
                return;
            case 17: {
                ClipboardManagerActivity activity = (ClipboardManagerActivity) target;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                // Missing preferences or a missing key count as enabled, so the confirm-delete
                // dialog shows by default.
                if (sharedPreferences != null ? sharedPreferences.getBoolean("clipboard_manager_enabled", true)
                        : true) {
                    new ClipboardManagerActivity.ConfirmDeleteClipboardHistoryDialogFragment().showSafely(activity, "ConfirmDeleteClipboardHistoryDialogFragment");
                }
                return;
            }
            case 19: {
                GameAssistantMainActivity activity = (GameAssistantMainActivity) target;
                Bundle bundle = new Bundle();
                bundle.putBoolean("shud_cancel_finish", false);
                GameAssistantMainActivity.SuggestCreateShortcutDialog dialogFragment = new GameAssistantMainActivity.SuggestCreateShortcutDialog();
                // Arguments are set before the dialog is shown, so they are in place when the
                // fragment is created.
                dialogFragment.setArguments(bundle);
                dialogFragment.showSafely(activity, "SuggestCreateGameShortcutDialogFragment");
                return;
            }
            case 21:
                ((PermissionManagerMainActivity) target).titleBar.setMode(searchMode);
                return;
            // Every kind not listed above, including unknown ones, is handled as the white list
            // add button; a target of any other type throws ClassCastException.
            default: {
                WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) target;
                new WifiSecurityWhiteListActivity.AddWhiteListBottomSheetDialog().showInActivity(activity, "AddWhiteListBottomSheetDialog");
                return;
            }
        }
    }

    @Override
    public final void onRetry() {
        int i = this.kind;
        // kind 0 expects the AdMob provider as target. Any other kind expects a mediation load
        // provider and reloads it.
        if (i == 0) {
            ((AdmobInterstitialAdProvider) this.target).doLoadAd();
        } else {
            ((adapters.max.NativeAdProvider) this.target).doLoadAd();
        }
    }

    @Override
    public final void onComplete(Task task) {
        // The target is the topic name. The result is only logged, and a failed subscription is
        // not retried here.
        String topic = (String) this.target;
        boolean successful = task.isSuccessful();
        Logger log = TopicSubscriber.LOG;
        if (successful) {
            log.info("SubscribeToTopic " + topic + " succeeded");
        } else {
            log.error("SubscribeToTopic " + topic + " failed", null);
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        TitleCardView titleCardView = (TitleCardView) this.target;
        Context context = titleCardView.getContext();
        // The load is ignored when the view has no context or its activity is finishing, so no ad
        // is placed into a closing screen.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            TitleItem data = titleCardView.getData();
            if (data == null) {
                // A card without data throws instead of being skipped quietly.
                throw new IllegalStateException("Data is not set.");
            }
            View removeAdsButton = titleCardView.removeAdsButton;
            String scene = data.adScene;
            RemoteConfig config = RemoteConfig.getInstance();
            String defaultValue = null;
            // Visibility of the remove-ads button comes from the ads/ConfigTiny node at
            // ShowRemoveAdsButton, then the card's scene. A value that is not a string is turned
            // into text with String.valueOf before it is parsed. A missing node gives false, and a
            // missing value reaches toBoolean as null with false as the fallback.
            RemoteConfigValues node = config.getConfigValues(config.createKey("ads", "ConfigTiny"), null);
            boolean showRemoveAds;
            if (node == null) {
                showRemoveAds = false;
            } else {
                String[] path = {"ShowRemoveAdsButton", scene};
                JSONObject json = node.root;
                ConfigReader reader = node.source;
                Object value = reader.find(json, path);
                String text;
                if (value instanceof String) {
                    text = (String) value;
                } else if (value != null) {
                    text = String.valueOf(value);
                } else {
                    text = null;
                }
                String resolved = text != null ? text : defaultValue;
                showRemoveAds = reader.valueParser.toBoolean(resolved, false);
            }
            removeAdsButton.setVisibility(showRemoveAds ? View.VISIBLE : View.GONE);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // With the flag on and j at most 1000, showing is posted for 1000 - j ms and this
            // method returns. For example, j = 400 waits 600 ms.
            if (RemoteConfig.getInstance().getBoolean("ads", "DelayToShowTaskResultNativeAd", false)) {
                long j = elapsedRealtime - 0L;
                if (j <= 1000L) {
                    titleCardView.postDelayed(new f0_2(titleCardView, context, data, 5), 1000L - j);
                    return;
                }
            }
            String str = data.adScene;
            // The card becomes visible only now, just before the ad is placed into its container.
            titleCardView.setVisibility(View.VISIBLE);
            titleCardView.nativeAdPresenter.showAd(titleCardView.adContainer, NativeAdLayouts.defaultLayout(), str, new TitleCardAdListener(titleCardView));
        }
    }

    @Override
    public final void onVisibilityChanged(List list, List list2) {
        ef_2.a((ef_2) this.target, list, list2);
    }

    /**
     * Copies the task's outcome into the completion source: the result on success, the exception
     * on failure. A failed task with no exception leaves the source unset.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }
        return null;
    }

    /**
     * Ignores its input and returns an already completed task that holds target.
     */
    @Override
    public final Task then(Object obj) {
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.b_2.a_2) this.target);
    }
}
