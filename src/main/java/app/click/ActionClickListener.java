/*
 * Routes a click to one of four actions chosen by the integer actionType given at construction,
 * casting target and payload to the types that action expects. Type 0 acts on an update dialog and
 * its version info, 1 forwards to a task card's own listener, 2 opens a preview of a recycled
 * screenshot, and any other value removes a Wi-Fi network from a white list. The caller must pair
 * actionType with a matching target and payload, or the cast fails with ClassCastException when
 * the click arrives. The listener holds no state beyond its three final fields, so one instance
 * can serve repeated clicks.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.appupdate.InAppUpdateHelper;
import com.welvelix.common.appupdate.UpdateCheckCallback;
import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.appupdate.UpdateDialogFragment;
import com.welvelix.common.appupdate.UpdateInfoListener;

import common.Logger;

import java.lang.ref.WeakReference;

import dialog.preview.ScreenshotPreviewDialog;

import market.MarketHelper;

import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import playupdate.UpdateManagerFactory;

import recyclemodel.RecycledItem;

import taskcards.TaskCard;
import taskcardviews.ActionCardView;

import tasks.MainThreadExecutor;
import tasks.SuccessListenerEntry;
import tasks.TaskThreads;
import tasks.UpdateTask;

import wifimodel.WifiNetwork;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2, negatives included, takes
     * the white-list removal branch.
     */
    public final int actionType;
    /**
     * target is the object the action works on and payload is its data item; neither is typed
     * until the cast in the matching branch.
     */
    public final Object target, payload;

    public ActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            // Update action: fails fast when UpdateController has no config, otherwise acts by
            // updateMode, and on every path that returns normally it dismisses the dialog, even
            // when versionInfo is null or the dialog has no activity.
            case 0: {
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                UpdateController.VersionInfo versionInfo = (UpdateController.VersionInfo) payload;
                if (UpdateController.getInstance().config == null) {
                    throw new IllegalStateException("Not inited");
                }
                if (versionInfo != null) {
                    FragmentActivity activity = dialog.getActivity();
                    if (activity != null) {
                        int updateMode = versionInfo.updateMode;
                        // Mode 1 sends the user to a store: a non-empty url is tried as a market
                        // link first, while a null or empty url opens the store page for this
                        // app's own package name.
                        if (updateMode == 1) {
                            if (!TextUtils.isEmpty(versionInfo.url)) {
                                if (!MarketHelper.openMarketUrl(activity, versionInfo.url)) {
                                    // The plain VIEW intent is the fallback only when
                                    // openMarketUrl returns false; NEW_TASK lets it start outside
                                    // the current task, and a missing handler is logged rather
                                    // than crashing the click.
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(versionInfo.url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        dialog.getActivity().startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        UpdateController.LOGGER.error("Exception when open url", e);
                                    }
                                }
                            } else {
                                MarketHelper.openAppPage(activity, activity.getApplicationContext().getPackageName());
                            }
                        } else if (updateMode == 2) {
                            // Mode 2 uses the in-app update helper, created lazily under a class
                            // lock with a second null check so that concurrent first clicks build
                            // only one instance.
                            if (InAppUpdateHelper.instance == null) {
                                synchronized (InAppUpdateHelper.class) {
                                    if (InAppUpdateHelper.instance == null) {
                                        InAppUpdateHelper.instance = new InAppUpdateHelper();
                                    }
                                }
                            }
                            InAppUpdateHelper helper = InAppUpdateHelper.instance;
                            boolean forceUpdate = versionInfo.forceUpdate;
                            UpdateCheckCallback callback = new UpdateCheckCallback(activity);
                            Logger logger = InAppUpdateHelper.LOGGER;
                            logger.debug("checkAvailableUpdate");
                            // A finishing activity is logged and skipped, and the dialog is still
                            // dismissed below.
                            if (activity.isFinishing()) {
                                logger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                            } else {
                                // The helper keeps the activity only through a weak reference;
                                // reference.get() on the following lines returns the activity
                                // because the local variable still holds it strongly.
                                WeakReference reference = helper.activityRef = new WeakReference<>(activity);
                                helper.callback = callback;
                                // The update manager is built from that context and stored on the
                                // helper before update info is requested; the resulting task gets
                                // an UpdateInfoListener carrying forceUpdate, to run on the
                                // main-thread executor.
                                UpdateTask task = (helper.appUpdateManager = UpdateManagerFactory.create((Context) reference.get())).requestUpdateInfo();
                                UpdateInfoListener listener = new UpdateInfoListener(helper, forceUpdate);
                                MainThreadExecutor executor = TaskThreads.MAIN;
                                SuccessListenerEntry entry = new SuccessListenerEntry(executor, listener);
                                // The entry is appended to the task's listener queue first, and
                                // only then is the task asked to notify its listeners.
                                task.listenerQueue.add(entry);
                                task.notifyListeners();
                            }
                        }
                    }
                }
                // Reached after every update mode; modes other than 1 and 2 do nothing but this
                // dismissal.
                dialog.dismiss();
                return;
            }
            // Card action: delegates to the card's own button listener with the card view; that
            // listener is not null-checked, so a card without one throws NullPointerException.
            case 1: {
                ActionCardView cardView = (ActionCardView) target;
                TaskCard card = (TaskCard) payload;
                card.onButtonClickListener.onClick(cardView);
                return;
            }
            // Recycle-bin action: opens a preview dialog for the clicked item, passed as a
            // Serializable argument under "svf:current_item"; the item view's context must be the
            // ScreenshotRecycleBinActivity that hosts the dialog.
            case 2: {
                ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.ChildViewHolder holder =
                        (ScreenshotRecycleBinActivity.RecycledScreenshotAdapter.ChildViewHolder) target;
                RecycledItem screenshot = (RecycledItem) payload;
                ScreenshotPreviewDialog previewDialog = new ScreenshotPreviewDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("svf:current_item", screenshot);
                previewDialog.setArguments(bundle);
                previewDialog.showSafely((ScreenshotRecycleBinActivity) holder.itemView.getContext(), "RecycleBinScreenshotViewFragment");
                return;
            }
            // White-list action: removes the network through the host activity's presenter. A
            // detached fragment yields a null activity, which fails the instanceof test and turns
            // the click into a no-op.
            default: {
                WifiSecurityWhiteListActivity.WhiteListFragment.ItemAdapter adapter =
                        (WifiSecurityWhiteListActivity.WhiteListFragment.ItemAdapter) target;
                WifiNetwork network = (WifiNetwork) payload;
                FragmentActivity activity = adapter.this$0.getActivity();
                if (activity instanceof WifiSecurityWhiteListActivity) {
                    ((WifiSecurityWhiteListActivity) activity).getPresenter().removeFromWhiteList(network);
                }
                return;
            }
        }
    }
}
