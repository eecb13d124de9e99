/*
 * Routes many unrelated framework, library and app callbacks through one class. Each instance
 * pairs a target object with an int kind. Each callback method casts target to the one type it
 * expects. Methods with several behaviours switch on kind, and any kind that no case matches falls
 * to the default branch. Whoever creates an instance must pair the kind with a target of the
 * matching type, or the cast throws ClassCastException when the callback fires. For example,
 * RewardedAdListener passes itself with kind 0, and that instance's only use is onRetry.
 */
package adapters.max;

import scan.ScanTask;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import clean.master.battery.antivirus.ora.R;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.common.ui.view.TitleBar;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;
import ora.lib.torch.ui.view.TorchView;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;

import adcore.RetryHelper;
import app.notification.helpers.NotificationReminderManager;
import applockdb.BreakInReportDao;
import billing.IabHelper;
import billing.PurchaseResultTask;
import breakin.BreakInAlertView;
import breakinmodel.BreakInAlertItem;
import breakinui.BreakInAlertsPanel;
import taskresult.CardClickListener;
import taskresult.CardDistributor;
import collection.CollectionUtils;
import dialogs.ProgressDialogHelper;
import applockcore.AppLockController;
import events.DroppedEvent;
import eventstore.EventStore;
import io.reactivex.rxjava3.functions.Consumer;
import installations.AuthToken;
import listitems.ThinkItem;
import mvp.BasePresenter;
import push.TokenHelper;
import io.reactivex.rxjava3.core.ObservableEmitter;
import recyclemodel.RecycledItem;
import contract.ScreenshotMainPresenterContract;
import contract.ScreenshotRecycleBinPresenterContract;
import settings.SettingsGroup;
import contract.SimilarPhotosView;
import state.StateListener;
import strings.StringUtils;
import sync.SyncGuard;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import upload.Uploader;
import utils.ConnectivityWatcher;
import utils.DeviceUtils;
import widgets.WidgetController;

public final class ActionDispatcher implements RetryHelper.Callback, SyncGuard.CriticalSection,
        EventStore.Operation, SuccessContinuation, OnFailureListener, ConnectivityWatcher.Listener, StateListener,
        ThinkItem.OnItemClickListener, WidgetController.Callback, ProgressDialogHelper.Listener,
        TitleBar.OnTitleButtonClickListener, ObservableOnSubscribe, CardClickListener,
        SwipeRefreshLayout.OnRefreshListener, Function, Predicate, SettingsGroup.ItemClickListener, Consumer,
        TorchView.TorchListener, ScanTask.Callback, com.android.billingclient.api.PurchasesUpdatedListener {
    /**
     * Read only by apply, onItemClick, subscribe, onTitleButtonClick and test. The other methods
     * ignore it. In apply, for example, kind 2 records dropped events and every other value builds
     * notification views.
     */
    public final int kind;
    /**
     * Each method casts this to its own type, so it must match the callback interface the instance
     * was registered under.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Play Billing purchase callback. It hands the outcome to the IabHelper target's pending
     * purchase callback by posting to the helper's handler, so the callback runs on that handler's
     * thread. The callback is cleared right after posting, so one request gets one result, and
     * updates that arrive with no callback set are only logged.
     */
    public void onPurchasesUpdated(com.android.billingclient.api.e_2 billingResult, List list) {
        IabHelper helper = (IabHelper) this.target;
        int responseCode = billingResult.a;
        IabHelper.LOG.debug(StringUtils.concat("PurchasesUpdatedListener responseCode: ", responseCode));
        Handler handler = helper.handler;
        if (responseCode == 0 && list != null) {
            // Only the first purchase is passed on. A success code with an empty list posts a null
            // purchase.
            Purchase purchase = list.size() > 0 ? (Purchase) list.get(0) : null;
            IabHelper.PurchaseCallback callback = helper.purchaseCallback;
            if (callback != null) {
                handler.post(new PurchaseResultTask(helper, purchase, callback, responseCode));
                helper.purchaseCallback = null;
            }
        } else {
            IabHelper.PurchaseCallback callback = helper.purchaseCallback;
            if (callback != null) {
                // Any nonzero code takes this branch, and so does code 0 with a null list. For
                // example, code 0 and a null list lead to onPurchaseFailed(0).
                handler.post(() -> callback.onPurchaseFailed(responseCode));
                helper.purchaseCallback = null;
            }
        }
    }

    @Override
    public void accept(Object o) {
        BasePresenter target = (SimilarPhotoMainPresenter) this.target;
        SimilarPhotoMainPresenter.ScanState convertToState = (SimilarPhotoMainPresenter.ScanState) o;
        SimilarPhotosView similarPhotoMainView = (SimilarPhotosView) target.view;
        if (similarPhotoMainView == null) {
            return;
        }
        if (convertToState.isFinished) {
            similarPhotoMainView.showScanResult(convertToState.totalSize, convertToState.groups);
        } else {
            similarPhotoMainView.showScanProgress(convertToState.total, convertToState.progress);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 2: {
                // kind 2: each cursor row must hold the event id in column 0 and a name in column
                // 1. Every row is recorded as dropped for MESSAGE_TOO_OLD, and the cursor ends
                // after its last row.
                EventStore eventStore = (EventStore) this.target;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    int eventId = cursor.getInt(0);
                    String name = cursor.getString(1);
                    eventStore.recordDroppedEvent(eventId, DroppedEvent.Reason.MESSAGE_TOO_OLD, name);
                }
                return null;
            }
            default: {
                // Default kind: input is a layout resource id. It fills the title, content and
                // logo of a sale notification and hides the action button.
                NotificationReminderManager target = (NotificationReminderManager) this.target;
                Integer layoutId = (Integer) input;
                Context context = target.context;
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
                remoteViews.setTextViewText(R.id.tv_title, context.getResources().getString(R.string.text_merry_christmas));

                remoteViews.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.desc_christmas_discount));
                remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_christmas_sale);
                remoteViews.setViewVisibility(R.id.btn_action, View.GONE);

                int visibility = View.VISIBLE;
                // The icon container is shown below API 31 and hidden on API 31 and above. For
                // example, SDK 30 keeps fl_icon VISIBLE and SDK 33 sets it GONE.
                if (Build.VERSION.SDK_INT >= 31) {
                    visibility = View.GONE;
                }
                remoteViews.setViewVisibility(R.id.fl_icon, visibility);

                return remoteViews;
            }
        }
    }

    @Override
    public void onItemClick(int position, int id) {
        switch (kind) {
            case 9: {
                // kind 9: id 101 opens the lock type chooser dialog, id 104 opens the security
                // question screen, and any other id does nothing.
                AppLockSettingsActivity activity = (AppLockSettingsActivity) this.target;
                if (id != 101) {
                    if (id == 104) {
                        activity.startActivity(new Intent(activity, SecurityQuestionActivity.class));
                    }
                } else {
                    new AppLockSettingsActivity.ChooseLockTypeDialog().showSafely(activity, "ChooseLockTypeDialogFragment");
                }
                break;
            }
            default: {
                WhatsAppCleanerDeveloperActivity activity = (WhatsAppCleanerDeveloperActivity) this.target;
                // Default kind: id 1 starts work on a new thread so it stays off the caller's
                // thread. Other ids are ignored.
                if (id == 1) {
                    new Thread(new androidx.core.widget.a_2(activity, 17)).start();
                }
                break;
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter onSingleSubscriber) {
        switch (kind) {
            case 11: {
                // kind 11: builds the break-in alert panel data from the newest stored reports.
                BreakInAlertsAfterUnlockPresenter breakInAlertsAfterUnlockPresenter = (BreakInAlertsAfterUnlockPresenter) this.target;
                mvpview.BaseView breakInAlertView = (mvpview.BaseView) breakInAlertsAfterUnlockPresenter.view;
                // result stays null when the view is gone, a column is missing or there are no
                // rows. Then the subscriber gets only onComplete, as Rx carries no null value.
                Object result = null;
                if (breakInAlertView != null) {
                    BreakInReportDao breakInReportDao = breakInAlertsAfterUnlockPresenter.alertStore.breakInReportDao;

                    ArrayList<BreakInReportDao.Record> records = new ArrayList<>();
                    SQLiteDatabase database = breakInReportDao.dbHelper.getReadableDatabase();
                    String limit = "11";
                    Cursor cur = null;
                    try {
                        // Newest first. The limit of "11" makes the row count feed the hasMore
                        // check below.
                        cur = database.query("break_in_report", null, null, null, null, null, "timestamp DESC", limit);

                        if (cur != null) {
                            int idIndex = cur.getColumnIndexOrThrow("_id");
                            int timestampIndex = cur.getColumnIndexOrThrow("timestamp");
                            int photoPathIndex = cur.getColumnIndexOrThrow("photo_path");
                            int lockingTypeIndex = cur.getColumnIndexOrThrow("locking_type");
                            int wrongCodeIndex = cur.getColumnIndexOrThrow("wrongly_attempt_code");
                            int isNewIndex = cur.getColumnIndexOrThrow("is_new");
                            int packageNameIndex = cur.getColumnIndexOrThrow("package_name");
                            // An empty table makes moveToFirst false, so records stays empty and
                            // result stays null.
                            if (cur.moveToFirst()) {
                                do {
                                    BreakInReportDao.Record record = new BreakInReportDao.Record();
                                    cur.getInt(idIndex);
                                    record.timestamp = cur.getLong(timestampIndex);
                                    record.photoPath = cur.getString(photoPathIndex);
                                    record.lockingType = cur.getInt(lockingTypeIndex);
                                    record.wronglyAttemptCode = cur.getString(wrongCodeIndex);
                                    cur.getInt(isNewIndex);
                                    record.packageName = cur.getString(packageNameIndex);
                                    records.add(record);
                                } while (cur.moveToNext());
                            }
                        }
                    } catch (IllegalArgumentException ie) {
                        BreakInReportDao.LOG.error(ie.getMessage(), null);
                    } finally {
                        if (cur != null) {
                            // Runs on success and on the exception path, so the cursor is closed
                            // either way.
                            cur.close();
                        }
                    }

                    if (!CollectionUtils.isEmpty(records)) {
                        BreakInAlertsPanel.Data panelData = new BreakInAlertsPanel.Data();
                        result = panelData;
                        List<BreakInReportDao.Record> shownRecords = records;
                        // the query fetches one extra row to tell whether more than 10 exist
                        if (records.size() > 10) {
                            // For example, 11 rows show the first 10 and set hasMore, while
                            // exactly 10 rows show all 10 and leave hasMore false. subList is a
                            // view over records, not a copy.
                            shownRecords = records.subList(0, 10);
                            panelData.hasMore = true;
                        }
                        ArrayList<BreakInAlertItem> items = new ArrayList<>();
                        for (BreakInReportDao.Record record : shownRecords) {
                            // The label is looked up with the view's context from each record's
                            // package name.
                            String appName = DeviceUtils.getAppLabel(breakInAlertView.getContext(), record.packageName);
                            items.add(new BreakInAlertItem(appName, record));
                        }
                        panelData.items = items;
                    }
                }

                if (result != null) onSingleSubscriber.onNext(result);
                onSingleSubscriber.onComplete();
                break;
            }
            default: {
                // Default kind: clears the disguise-lock flag for stored apps and gets back the
                // count of rows changed.
                AppLockController controller = ((DisguiseLockPresenter) this.target).lockManager;
                int succeedCount = controller.lockDao.updateDisguiseLock(false);
                if (succeedCount > 0) {
                    // Other components are notified only when at least one row actually changed.
                    ConfigChangeController.notifyConfigChanged(13, controller.context);
                }
                DisguiseLockPresenter.LOG.debug(StringUtils.concat("Do not disguise lock apps, succeed count: ", succeedCount));
                // The count is emitted even when it is 0, so the subscriber always gets a value.
                onSingleSubscriber.onNext(succeedCount);
                onSingleSubscriber.onComplete();
                break;
            }
        }
    }

    @Override
    public void onConnectionChanged(boolean z) {
        // Forwards to the target listener. A null target makes this a no-op.
        ConnectivityWatcher.Listener listener = (ConnectivityWatcher.Listener) this.target;
        if (listener != null) {
            listener.onConnectionChanged(z);
        }
    }

    @Override
    public Object execute() {
        ((Uploader) this.target).store.cleanUp();
        return null;
    }


    @Override
    public void onTitleButtonClick() {
        // kind 10 switches the break-in list into edit mode. Any other kind opens the bookmark
        // edit dialog with -1L and two empty strings.
        switch (kind) {
            case 10: {
                ((BreakInAlertListActivity) this.target).setEditMode(true);
                break;
            }
            default: {
                WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) this.target;
                WebBrowserBookmarkActivity.EditBookmarkDialogFragment.newInstance(-1L, "", "").showSafely(activity, "EditBookmarkDialogFragment");
                break;
            }
        }
    }

    @Override
    public void onRetry() {
        ((RewardedAdListener) this.target).owner.doLoadAd();
    }

    @Override
    public void onClick(View view) {
        // Card click: opens the battery info screen from the distributor's context.
        CardDistributor distributor = (CardDistributor) this.target;
        Context context = distributor.context;

        Intent intent = new Intent(context, BatteryInfoMainActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onFailure(Exception e) {
        // Token fetch failed: logs the message and lets the helper run its failure handling.
        TokenHelper tokenHelper = (TokenHelper) this.target;
        TokenHelper.LOG.error("getToken: " + e.getMessage(), null);

        tokenHelper.onGetTokenFailed();
    }

    @Override
    public void onRefresh() {
        ((NewsActivity) this.target).webView.reload();
    }

    @Override
    public boolean test(Object obj) {
        Object arg = obj;
        switch (kind) {
            case 16: {
                // kind 16: target is a group view holder, and its item view's context must be
                // ScreenshotMainActivity. Returns true for images that are not selected, the
                // inverse of the default branch.
                ScreenshotMainPresenterContract presenter = ((ScreenshotMainActivity) ((ScreenshotMainActivity.ImageAdapter.GroupViewHolder) this.target).itemView.getContext()).getPresenter();
                return !presenter.isSelected((ScreenshotImage) arg);
            }
            case 17: {
                ScreenshotRecycleBinPresenterContract presenter = ((ScreenshotRecycleBinActivity) this.target).getPresenter();
                // kind 17: true for recycled items that are selected.
                return presenter.isSelected((RecycledItem) arg);
            }
            default: {
                // Default kind: target is the presenter itself, and the predicate is true for
                // selected images.
                ScreenshotMainPresenterContract presenter = (ScreenshotMainPresenterContract) this.target;
                return presenter.isSelected((ScreenshotImage) arg);
            }
        }
    }

    @Override
    public Task then(Object o) {
        // Continuation after the installation auth token resolves. It puts the token in a request
        // header and returns an already completed task. HttpURLConnection throws
        // IllegalStateException if properties are set after connecting, so this must run before
        // the connection is opened.
        HttpURLConnection target = (HttpURLConnection) this.target;
        AuthToken webIdResult = (AuthToken) o;
        target.setRequestProperty("X-Goog-Firebase-Installations-Auth", webIdResult.getToken());
        return Tasks.forResult(null);
    }

    /** kind 8, the main screen's game scan: ScanTask has stored its own result, nothing else to do. */
    @Override
    public void onScanFinished(List games) {
    }
}
