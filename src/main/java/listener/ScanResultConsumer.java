/*
 * Consumer for five result kinds, chosen by kind when built, with target cast to match. Kind 0
 * applies a big-file size filter choice, 1 reports a package found by the cache scanner, 2 handles
 * a fresh screenshot scan that may raise a reminder notification, and 3 loads screenshots into the
 * main presenter. Any other kind collects flagged recycle-bin items into a map.
 */
package listener;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import cachemodel.ScannedPackage;
import cachescan.CacheScanner;
import cachescan.PackageScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.notification.helpers.NotificationReminderManager;
import app.screenshot.ScreenshotManager;
import contract.MainView;
import collection.CollectionUtils;
import state.AppState;
import reminder.CalvoViaReminder;
import recyclemodel.RecycledItem;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter;

public final class ScanResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ScanResultConsumer(Object target , int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) target;
                int intValue = ((Integer) obj).intValue();
                StringBuilder sb = new StringBuilder();
                sb.append("==> onSizeCategorySelected: ");
                sb.append(intValue);
                ScanElviFenActivity.LOG.debug(sb.toString());
                // As in the type and time consumers, a new choice resets lastFilterSource to -1.
                scanElviFenActivity.lastFilterSource = -1;
                scanElviFenActivity.selectedSizeIndex = intValue;
                // Index to label: 0 larger than 10 MB, 1 larger than 50 MB, 2 larger than 100 MB,
                // 3 larger than 500 MB, 4 larger than 1 GB, anything else unknown.
                scanElviFenActivity.sizeText.setText(intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? intValue != 4 ? scanElviFenActivity.getString(R.string.unknown) : scanElviFenActivity.getString(R.string.text_larger_than_1GB) : scanElviFenActivity.getString(R.string.text_larger_than_500MB) : scanElviFenActivity.getString(R.string.text_larger_than_100MB) : scanElviFenActivity.getString(R.string.text_larger_than_50MB) : scanElviFenActivity.getString(R.string.text_larger_than_10MB));
                // Both stored indexes are passed, so choosing a size keeps the time filter picked
                // earlier; ScanTimeConsumer does the reverse.
                scanElviFenActivity.getPresenter().applySizeAndTimeFilter(scanElviFenActivity.selectedSizeIndex, scanElviFenActivity.selectedTimeIndex);
                break;
            case 1:
                CacheScanner.Callback callback = (CacheScanner.Callback) target;
                ScannedPackage bin = (ScannedPackage) obj;
                Logger logger = PackageScanner.LOGGER;
                String str = bin.packageName;
                AtomicLong atomicLong = bin.junkSize;
                logger.debug("package scanned : " + str + " - " + atomicLong.get());
                long scannedSize = atomicLong.get();
                // The package's size is reported before the package itself.
                callback.onSizeScanned(scannedSize);
                callback.onItemFound(bin);
                break;
            case 2:
                ScreenshotManager screenshotManager = (ScreenshotManager) target;
                List list = (List) obj;
                long currentTimeMillis = System.currentTimeMillis();
                Context context = screenshotManager.appContext;
                // The scan time is saved before the checks below, so it is updated even when no
                // reminder follows.
                SharedPreferences prefs = context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putLong("last_scan_new_screenshot_time", currentTimeMillis);
                    editor.apply();
                }
                SharedPreferences reminderPrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                // The cutoff, in milliseconds, is the later of the last screenshot reminder and
                // AppState's last clean time; a missing reminder entry counts as 0.
                long maxTime = Math.max( reminderPrefs != null ? reminderPrefs.getLong("last_remind_screenshot_clean", 0L) : 0L , AppState.getLastCalvoViaTime(context));
                // Only screenshots added after the last reminder or clean count as new.
                ArrayList arrayList = new ArrayList();
                if (CollectionUtils.isNotEmpty(list)) {
                    for (Object next : list) {
                        // getDateAdded() is multiplied by 1000, so it is in seconds. A dateAdded
                        // of 50 becomes 50000 ms, which counts as new against a cutoff of 40000
                        // but not against 60000. If both cutoff values are 0, any screenshot with
                        // dateAdded above 0 counts.
                        if (((ScreenshotImage) next).getDateAdded() * 1000L > maxTime) {
                            arrayList.add(next);
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    NotificationReminderManager notificationReminderManagerInstance = NotificationReminderManager.getInstance(context);
                    int size = arrayList.size();
                    NotificationReminderManager.logger.debug("==> sendCalvoViaNotificationIfNeeded, newScreenshotCount: " + size);
                    Context reminderContext = notificationReminderManagerInstance.context;
                    NotificationManager notificationManager = (NotificationManager) reminderContext.getApplicationContext().getSystemService("notification");
                    if (notificationManager != null) {
                        // Any notification already posted under this id is removed first, so it
                        // disappears even when no new reminder is sent.
                        notificationManager.cancel(230407);
                    }
                    CalvoViaReminder calvoViaReminder = new CalvoViaReminder(reminderContext, size);
                    // A reminder is sent only when both shouldRemind() and canSend() pass for the
                    // count of new screenshots.
                    if (calvoViaReminder.shouldRemind() && calvoViaReminder.canSend()) {
                        NotificationReminderManager.sendReminderNotification(28);
                    }
                }
                break;
            case 3:
                List loadedImages = (List) obj;

                // A presenter with no view (null) ignores the load.
                MainView mainView = (MainView) ((ScreenshotMainPresenter) target).view;
                if (mainView != null) {
                    // Locking on the presenter makes the clear-and-refill of images and
                    // selectedImages one step for any other code that locks the same object.
                    synchronized (target) {
                        ScreenshotMainPresenter screenshotMainPresenter = (ScreenshotMainPresenter) target;
                        // Both lists are cleared before the empty check, so an empty load shows no
                        // groups rather than stale ones.
                        screenshotMainPresenter.selectedImages.clear();
                        screenshotMainPresenter.images.clear();
                        if (CollectionUtils.isNotEmpty(loadedImages)) {
                            screenshotMainPresenter.images.addAll(loadedImages);
                            Collections.sort(screenshotMainPresenter.images, new com.applovin.exoplayer2.g.f.e_2(4));
                            // images is sorted first; selectedImages then receives the day groups
                            // built from the sorted list.
                            screenshotMainPresenter.selectedImages.addAll(ScreenshotImage.groupAndSortByAddDay(screenshotMainPresenter.images));
                        }

                        // The view gets a read-only view of selectedImages rather than a copy, so
                        // it cannot change the presenter's list.
                        mainView.showGroups(Collections.unmodifiableList(screenshotMainPresenter.selectedImages));
                    }
                }
                break;
            default:
                Pair pair = (Pair) obj;
                // Only pairs whose flag is true are stored, keyed by file name, so a later item
                // with the same name replaces the earlier one.
                if (((Boolean) pair.second).booleanValue()) {
                    RecycledItem entry = (RecycledItem) pair.first;
                    ((Map) target).put(entry.fileName, entry);
                }
        }
    }
}
