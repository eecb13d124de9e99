/*
 * Runs the main screen's background work. startScan starts a ScanTask that reports to a shared
 * ActionDispatcher, and onDestroy detaches and cancels that task. bindView takes the application
 * context and uses it for three things: it rescans app names when the last scan is missing or over
 * a day old, starts a report thread when the install window and report interval from remote config
 * allow, and enqueues maintenance JobIntentService jobs. Each job check compares the current time
 * with a timestamp in SharedPreferences. All but the recommend-to-lock cache job store the new
 * time right after enqueuing, so later binds skip that job until its interval passes.
 */
package ora.clean.ui.presenter;

import adapters.max.ActionDispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import appname.AppNameScanTask;

import app.ads.CallbackDispatcher;

import contract.IMainPresenter;
import contract.IMainView;

import common.CacheManager;
import common.Logger;
import common.TaskExecutor;

import mvp.BasePresenter;

import mvpview.BaseView;

import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.applock.service.RefreshInstalledRecommendToLockAppsCacheJobIntentService;
import ora.lib.junkclean.service.CleanPackageToNameDBJobIntentService;
import ora.lib.notificationclean.service.SyncNCConfigJobIntentService;
import ora.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import utils.IoUtils;

import remoteconfig.RemoteConfigValues;

import report.ReportManager;
import report.ReportRunnable;

import scan.ScanTask;

public class MainPresenter extends BasePresenter implements IMainPresenter {

    public static final Logger logger = Logger.create(MainPresenter.class);

    /**
     * Holds the task most recently started by startScan; onDestroy clears it.
     */
    public ScanTask scanTask;

    /**
     * A single dispatcher used as the callback of every ScanTask this presenter starts.
     */
    public final ActionDispatcher resultCallback = new ActionDispatcher(this, 8);

    @Override
    public void startScan() {
        IMainView view = (IMainView) this.view;
        if (view == null) {
            return;
        }
        // Built from the view's context, which for MainActivity is the activity itself.
        scanTask = new ScanTask(view.getContext());
        scanTask.callback = resultCallback;
        TaskExecutor.execute(scanTask, new Void[0]);
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            // The callback is cleared before cancelling, so the task no longer references the
            // dispatcher.
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    @Override
    public void bindView(BaseView baseView) {
        // Every task and job below uses the application context rather than the activity.
        Context appContext = ((IMainView) baseView).getContext().getApplicationContext();
        Context context = appContext;
        SharedPreferences mainPreferences = appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing key yields -1, which the <= 0 test below treats as never scanned.
        long lastScanAppNameTime = mainPreferences == null ? -1L : mainPreferences.getLong("last_scan_app_name_time", -1L);
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastScanAppNameTime;
        // Scans when no scan was recorded, when the clock moved back (negative interval), or when
        // more than 86400000 ms (one day) has passed. Example: a last scan 25 hours ago gives
        // 90000000 > 86400000, so it scans.
        if (lastScanAppNameTime <= 0 || interval < 0 || interval > 86400000) {
            AppNameScanTask infoScanTask = new AppNameScanTask(context);
            infoScanTask.callback = new CallbackDispatcher(context, 10);
            TaskExecutor.execute(infoScanTask, new Void[0]);
        }
        // Double-checked creation of the ReportManager singleton under its class lock.
        if (ReportManager.instance == null) {
            synchronized (ReportManager.class) {
                if (ReportManager.instance == null) {
                    ReportManager.instance = new ReportManager();
                }
            }
        }
        ReportManager reportManager = ReportManager.instance;
        long ct = System.currentTimeMillis();
        RemoteConfigValues remoteConfigValues = IoUtils.getRemoteConfig();
        // One day is the default skip window after install; the DelayTimeSinceFreshInstall remote
        // value replaces it when remote config is available.
        long sinceInstall = 86400000;
        if (remoteConfigValues != null) {
            sinceInstall = remoteConfigValues.getLong(sinceInstall, "DelayTimeSinceFreshInstall");
        }
        long installTime = reportManager.installTime;
        // Goes on to report when the clock is at or before installTime, or once the skip window
        // since install has passed; otherwise the else branch only logs.
        if (ct <= installTime || ct - installTime >= sinceInstall) {
            RemoteConfigValues reportConfigValues = IoUtils.getRemoteConfig();
            long reportInterval = 86400000;
            if (reportConfigValues != null) {
                reportInterval = reportConfigValues.getLong(reportInterval, "Interval");
            }
            CacheManager cacheManager = reportManager.cacheManager;
            // An unset time reads as 0, which normally puts the check in the reporting branch.
            long lastReportTime = cacheManager.getLong(0, context, "last_report_time");
            // Skips only when the last report lies in the past and is closer than reportInterval;
            // a future timestamp forces a report. Example: with a one-day interval and a report 3
            // hours ago, 10800000 < 86400000, so it skips.
            if (ct > lastReportTime && ct - lastReportTime < reportInterval) {
                ReportManager.logger.debug("Within drInterval, no need to do DR");
            } else {
                // The time is stored before the thread starts, so another bindView inside the
                // interval skips even if this report has not finished.
                cacheManager.putLong(ct, context, "last_report_time");
                new Thread(new ReportRunnable(context)).start();
            }
        } else {
            ReportManager.logger.debug("Within skipTimeSinceInstall, no need to do DR");
        }
        // Periodic maintenance jobs, each one runs at most once per its interval
        long jobCheckTime = System.currentTimeMillis();
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // As with the app name scan, -1 means the job has not run yet.
        long lastClean = preferences == null ? -1L : preferences.getLong("last_clean_package_to_name_db_time", -1L);
        long sinceLastRun = jobCheckTime - lastClean;
        // The interval is 345600000 ms, four days; a negative difference means the clock moved
        // back, and that also triggers the job.
        if (lastClean < 0 || sinceLastRun > 345600000 || sinceLastRun < 0) {
            // 180904 is the job ID passed to enqueueWork; each job class in this method gets its
            // own ID.
            JobIntentService.enqueueWork(context, CleanPackageToNameDBJobIntentService.class, 180904,
                    new Intent(context, CleanPackageToNameDBJobIntentService.class));
            // The preferences are fetched again before writing, and the stored value is
            // jobCheckTime, not the moment of the write.
            preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_clean_package_to_name_db_time", jobCheckTime);
                editor.apply();
            }
        }
        preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        lastClean = preferences == null ? -1L : preferences.getLong("last_clean_locked_app_db_time", -1L);
        sinceLastRun = jobCheckTime - lastClean;
        // Five days (432000000 ms) for the locked-app database cleanup.
        if (lastClean < 0 || sinceLastRun > 432000000 || sinceLastRun < 0) {
            JobIntentService.enqueueWork(context, CleanLockedAppDBJobIntentService.class, 180905,
                    new Intent(context, CleanLockedAppDBJobIntentService.class));
            preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_clean_locked_app_db_time", jobCheckTime);
                editor.apply();
            }
        }
        preferences = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        lastClean = preferences == null ? -1L : preferences.getLong("last_sync_nc_config_time", -1L);
        sinceLastRun = jobCheckTime - lastClean;
        // Six days (518400000 ms) for the notification-clean config sync.
        if (lastClean < 0 || sinceLastRun > 518400000 || sinceLastRun < 0) {
            JobIntentService.enqueueWork(context, SyncNCConfigJobIntentService.class, 180906,
                    new Intent(context, SyncNCConfigJobIntentService.class));
            preferences = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_sync_nc_config_time", jobCheckTime);
                editor.apply();
            }
        }
        preferences = context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        lastClean = preferences == null ? -1L : preferences.getLong("last_clean_recycled_photo_bin_time", -1L);
        sinceLastRun = jobCheckTime - lastClean;
        // One day for the photo recycle bin cleanup.
        if (lastClean < 0 || sinceLastRun > 86400000 || sinceLastRun < 0) {
            JobIntentService.enqueueWork(context, CleanPhotoRecycleBinJobIntentService.class, 180907,
                    new Intent(context, CleanPhotoRecycleBinJobIntentService.class));
            preferences = context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_clean_recycled_photo_bin_time", jobCheckTime);
                editor.apply();
            }
        }
        // The screenshot recycle bin is purged on the same 1-day rule, job ID 180908.
        preferences = context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE);
        lastClean = preferences == null ? -1L : preferences.getLong("last_clean_recycled_screenshot_bin_time", -1L);
        sinceLastRun = jobCheckTime - lastClean;
        if (lastClean < 0 || sinceLastRun > 86400000 || sinceLastRun < 0) {
            JobIntentService.enqueueWork(context, ora.lib.calvovia.service.CleanScreenshotRecycleBinJobIntentService.class, 180908,
                    new Intent(context, ora.lib.calvovia.service.CleanScreenshotRecycleBinJobIntentService.class));
            // Writes through the preferences already read above instead of fetching them again,
            // behind the same null guard.
            if (preferences != null) {
                preferences.edit().putLong("last_clean_recycled_screenshot_bin_time", jobCheckTime).apply();
            }
        }
        // The installed recommend-to-lock apps are cached on the same 1-day rule, timed by the
        // job's own write, job ID 180909.
        preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        lastClean = preferences == null ? -1L : preferences.getLong("cache_installed_recommend_to_lock_apps_time", -1L);
        sinceLastRun = jobCheckTime - lastClean;
        // Nothing in this method records a time after enqueuing this job.
        if (lastClean < 0 || sinceLastRun > 86400000 || sinceLastRun < 0) {
            JobIntentService.enqueueWork(context, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class, 180909,
                    new Intent(context, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class));
        }
        preferences = context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
        lastClean = preferences == null ? -1L : preferences.getLong("last_clean_recycled_files_time", -1L);
        sinceLastRun = jobCheckTime - lastClean;
        // One day for the recycled-files bin; its job ID 191111 stands apart from the run from
        // 180904 to 180909.
        if (lastClean < 0 || sinceLastRun > 86400000 || sinceLastRun < 0) {
            JobIntentService.enqueueWork(context, CleanFileRecycleBinJobIntentService.class, 191111,
                    new Intent(context, CleanFileRecycleBinJobIntentService.class));
            preferences = context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_clean_recycled_files_time", jobCheckTime);
                editor.apply();
            }
        }
    }
}
