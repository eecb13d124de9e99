/*
 * Builds the vertical list of suggestion cards shown on a task result screen. populateCards first
 * collects candidate TaskCards; each one is included or skipped based on fromType, feature state,
 * permission state and timestamps kept in SharedPreferences. It then splits the candidates by
 * priority and asks CardDistributor.pickCards for up to two priority-1 cards, then for enough of
 * the rest to make four. The picked cards get rotating background colours and an optional title
 * item. Finally all child views are replaced with matching card views, and those views are kept in
 * cards.
 */
package ora.lib.common.taskresult.view;

import app.ads.CallbackDispatcher;
import app.ads.MultiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.a_2;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.w_2;

import adapters.max.ActionDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import manager.NotificationCleanManager;

import utils.DensityUtils;
import storage.StorageUtils;
import format.FileSizeFormatter;

import checker.NotificationCleanChecker;

import taskcards.TaskCard;
import taskcards.TaskResultItem;
import taskcards.TitleItem;

import taskcardviews.ActionCardView;
import taskcardviews.TaskResultCardView;
import taskcardviews.TitleCardView;

import taskresult.CardDistributor;
import taskresult.CardPostProcessor;
import taskresult.JunkCleanAction;
import taskresult.NotificationCleanAction;
import taskresult.NotificationPermissionAction;

import toolbox.AppContextHolder;

/**
 * A LinearLayout whose children are rebuilt from scratch on every populateCards call; nothing is
 * inflated from XML children.
 */
public class TaskResultView extends LinearLayout {

    /**
     * Card views in display order, including a title view if one was added. It stays null until
     * populateCards first runs past its early returns, and each run replaces it with a new list.
     */
    public ArrayList<TaskResultCardView> cards;

    /**
     * The orientation is forced to vertical so the generated cards stack top to bottom regardless
     * of the XML attributes.
     */
    public TaskResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * fromType removes the card matching the caller: 4 drops the notification-clean card, 1 drops
     * storage, 12 drops Wi-Fi security and 7 drops similar photos. A value of 100 suppresses the
     * title and runs CardPostProcessor. title becomes the optional header item.
     */
    public final void populateCards(int fromType, String title) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Nothing is built for a finishing or destroyed Activity, so no views are added to a
        // screen that is going away.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        CardDistributor cardDistributor = new CardDistributor(context, fromType, title);
        ArrayList arrayList = new ArrayList();
        // This is the only card with priority 1, so it alone competes for the priority-1 slots
        // requested later.
        if (fromType != 4 && !NotificationCleanManager.getInstance(context).isEnabled()) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_notification_clean;
            taskCard.title = context.getString(R.string.title_notification_clean);
            taskCard.description = context.getString(R.string.enable_notification_cleaner_desc);
            taskCard.buttonText = context.getString(R.string.enable);
            taskCard.onClickListener = taskCard.onButtonClickListener = new NotificationCleanAction(cardDistributor, 0);
            taskCard.priority = 1;
            arrayList.add(taskCard);
        }
        if (fromType != 1) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_junkclean;
            taskCard.title = context.getString(R.string.storage_space);
            StorageUtils.StorageSpaceInfo spaceInfo = StorageUtils.getStorageSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Used space is derived from the external storage totals; the percentage below is
            // guarded against a zero total.
            long usedSize = spaceInfo.totalSize - spaceInfo.availableSize;
            String formattedSize = FileSizeFormatter.format(1, usedSize);
            String formattedTotalSize = FileSizeFormatter.format(1, spaceInfo.totalSize);
            // Usage percentage, needed before choosing the progress color
            taskCard.progress = spaceInfo.totalSize == 0 ? 0 : (int) ((usedSize * 100L) / spaceInfo.totalSize);
            // Usage at or above 85% switches the bar to orange. For example, a 64 GB total with 8
            // GB available gives 56 GB used, 56*100/64 = 87, so the bar is orange.
            taskCard.progressColor = ContextCompat.getColor(context, taskCard.progress >= 85 ? R.color.progress_foreground_orange : R.color.colorPrimary);
            taskCard.progressBackgroundColor = ContextCompat.getColor(context, R.color.progress_background);
            taskCard.showProgress = true;
            taskCard.description = String.format(Locale.US, "%s / %s", formattedSize, formattedTotalSize);
            taskCard.buttonText = context.getString(R.string.clean);
            taskCard.onClickListener = taskCard.onButtonClickListener = new JunkCleanAction(cardDistributor, 0);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }
        SharedPreferences toolbarSp = AppContextHolder.getInstance(context).context.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        // The preference defaults to true, so this card appears only when the toolbar setting has
        // been explicitly stored as false.
        if (toolbarSp != null && !toolbarSp.getBoolean("notification_toolbar_enabled", true)) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_notification_toolbar;
            taskCard.title = context.getString(R.string.title_toolbar);
            taskCard.description = context.getString(R.string.enable_toolbar_desc);
            taskCard.buttonText = context.getString(R.string.enable);
            taskCard.onClickListener = taskCard.onButtonClickListener = new a_2(cardDistributor, 22);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        {
            // The app manager card has no condition and is always a candidate.
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_appmanager;
            taskCard.title = context.getString(R.string.title_app_manager);
            taskCard.description = context.getString(R.string.check_app_memory_desc);
            taskCard.buttonText = context.getString(R.string.check);
            taskCard.onClickListener = taskCard.onButtonClickListener = new CallbackDispatcher(cardDistributor, 15);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        // This card is offered only when the view lives in an Activity and
        // NotificationCleanChecker reports no permission.
        if ((context instanceof Activity) && !NotificationCleanChecker.hasPermission(context)) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_notification_permission;
            taskCard.title = context.getString(R.string.notification_permission);
            taskCard.description = context.getString(R.string.enable_notification_permission_desc);
            taskCard.buttonText = context.getString(R.string.enable);
            taskCard.onClickListener = taskCard.onButtonClickListener = new NotificationPermissionAction(cardDistributor, 1);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        SharedPreferences sp = context.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        // A missing timestamp or missing preferences give -1, which makes the elapsed time larger
        // than seven days, so the card is offered. Likewise a scan eight days ago exceeds the
        // seven-day limit and also shows the card.
        long currentWifiLastScanTime = sp == null ? -1L : sp.getLong("current_wifi_last_scan_time", -1L);
        if (fromType != 12 && System.currentTimeMillis() - currentWifiLastScanTime > TimeUnit.DAYS.toMillis(7L)) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_wifi_security;
            taskCard.title = context.getString(R.string.title_wifi_security);
            taskCard.description = context.getString(R.string.card_desc_wifi_security_scan);
            taskCard.buttonText = context.getString(R.string.scan);
            taskCard.onClickListener = taskCard.onButtonClickListener = new JunkCleanAction(cardDistributor, 1);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        if (fromType != 7) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_similar_photos;
            taskCard.title = context.getString(R.string.title_similar_photos);
            taskCard.description = context.getString(R.string.card_message_check_similar_photos);
            taskCard.buttonText = context.getString(R.string.check);
            taskCard.onClickListener = taskCard.onButtonClickListener = new MultiCallback(cardDistributor, 11);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        {
            // The network traffic card has no condition and is always a candidate.
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_network_traffic;
            taskCard.title = context.getString(R.string.title_network_traffic);
            taskCard.description = context.getString(R.string.network_traffic_desc);
            taskCard.buttonText = context.getString(R.string.scan);
            taskCard.onClickListener = taskCard.onButtonClickListener = new NotificationPermissionAction(cardDistributor, 0);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        {
            // The recent apps card has no condition and is always a candidate.
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_recent_apps;
            taskCard.title = context.getString(R.string.title_recent_apps);
            taskCard.description = context.getString(R.string.desc_recent_apps);
            taskCard.buttonText = context.getString(R.string.view);
            taskCard.onClickListener = taskCard.onButtonClickListener = new NotificationCleanAction(cardDistributor, 1);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        {
            // The battery info card has no condition and is always a candidate.
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_task_result_card_icon_battery_info;
            taskCard.title = context.getString(R.string.title_battery_info);
            taskCard.description = context.getString(R.string.battery_info_desc);
            taskCard.buttonText = context.getString(R.string.check);
            taskCard.onClickListener = taskCard.onButtonClickListener = new ActionDispatcher(cardDistributor, 13);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }

        SharedPreferences speedTestPrefs = context.getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        // A missing or non-positive timestamp counts as never tested; otherwise the card reappears
        // once more than one day has passed since the last test.
        long lastNetworkSpeedTestTime = speedTestPrefs == null ? 0L : speedTestPrefs.getLong("last_network_speed_test_time", 0L);
        if (lastNetworkSpeedTestTime <= 0 || System.currentTimeMillis() - lastNetworkSpeedTestTime > TimeUnit.DAYS.toMillis(1L)) {
            TaskCard taskCard = new TaskCard();
            taskCard.iconResId = R.drawable.ic_vector_speed_test_result_card;
            taskCard.title = context.getString(R.string.title_speed_test);
            taskCard.description = context.getString(R.string.desc_test_network_speed);
            taskCard.buttonText = context.getString(R.string.text_test_btn);
            taskCard.onClickListener = taskCard.onButtonClickListener = new w_2(cardDistributor, 16);
            taskCard.priority = 2;
            arrayList.add(taskCard);
        }
        // Split candidates into priority-1 cards and the rest
        ArrayList priorityOneCards = new ArrayList();
        ArrayList otherCards = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TaskResultItem candidate = (TaskResultItem) it.next();
            if (candidate.priority == 1) {
                priorityOneCards.add(candidate);
            } else {
                otherCards.add(candidate);
            }
        }
        // The second request is sized by what the first returned. If one priority-1 card is
        // picked, three other cards are requested; if none is picked, four are requested.
        ArrayList pickedItems = CardDistributor.pickCards(2, priorityOneCards);
        pickedItems.addAll(CardDistributor.pickCards(4 - pickedItems.size(), otherCards));
        // i counts only TaskCards and indexes five colours modulo 5, so consecutive cards get
        // different backgrounds and a sixth card would reuse the first colour.
        int i = 0;
        Iterator colorIterator = pickedItems.iterator();
        while (colorIterator.hasNext()) {
            TaskResultItem pickedItem = (TaskResultItem) colorIterator.next();
            if (pickedItem instanceof TaskCard) {
                ((TaskCard) pickedItem).backgroundColor = new int[]{ContextCompat.getColor(context, R.color.card_bg_color_1), ContextCompat.getColor(context, R.color.card_bg_color_2), ContextCompat.getColor(context, R.color.card_bg_color_3), ContextCompat.getColor(context, R.color.card_bg_color_4), ContextCompat.getColor(context, R.color.card_bg_color_5)}[i % 5];
                i++;
            }
        }
        // The title is inserted at index 0 after colouring, so it takes no colour and does not
        // count toward the four card slots.
        String str = cardDistributor.title;
        if (!TextUtils.isEmpty(str) && fromType != 100) {
            TitleItem titleItem = new TitleItem();
            titleItem.title = str;
            pickedItems.add(0, titleItem);
        }
        if (fromType == 100) {
            // For fromType 100 every picked item, title excluded, is passed through
            // CardPostProcessor before views are created.
            pickedItems.forEach(new CardPostProcessor());
        }
        // Old views and the old cards list are discarded first, so repeated calls replace the
        // content instead of appending to it.
        removeAllViews();
        this.cards = new ArrayList<TaskResultCardView>();
        Iterator viewIterator = pickedItems.iterator();
        while (viewIterator.hasNext()) {
            TaskResultItem next = (TaskResultItem) viewIterator.next();
            TaskResultCardView taskResultCardView = null;
            if (next instanceof TitleItem) {
                taskResultCardView = new TitleCardView(context, 0);
                taskResultCardView.setData((TitleItem) next);
            } else if (next instanceof TaskCard) {
                taskResultCardView = new ActionCardView(context);
                taskResultCardView.setData((TaskCard) next);
            }
            // Items that are neither TitleItem nor TaskCard get no view and are left out of cards.
            if (taskResultCardView == null) {
                continue;
            }
            // Full width with wrap-content height (-1 and -2); only title views get an extra 8dp
            // top and bottom margin.
            LayoutParams layoutParams = new LayoutParams(-1, -2);
            if (taskResultCardView instanceof TitleCardView) {
                int margin = DensityUtils.dpToPx(8.0f);
                layoutParams.setMargins(0, margin, 0, margin);
            }
            addView(taskResultCardView, layoutParams);
            // refresh() is called after the view has been attached with its layout params.
            taskResultCardView.refresh();
            // Only the last item in the list, when it is an action card, has its bottom divider
            // hidden, so the list does not end with a separator line.
            if (pickedItems.indexOf(next) + 1 == pickedItems.size() && (taskResultCardView instanceof ActionCardView)) {
                ((ActionCardView) taskResultCardView).setBottomLineVisible(false);
            }
            this.cards.add(taskResultCardView);
        }
    }
}
