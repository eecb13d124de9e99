/*
 * Runs one of many unrelated deferred actions on a single target object d, picked by the integer
 * code c when run() is called. The target is stored untyped, and each branch casts it to the type
 * its code expects, so pairing a code with the wrong object throws ClassCastException at run time,
 * not at construction. Branches cover Firebase Messaging housekeeping, billing failure callbacks,
 * scan progress, notification listener recovery, rate and battery prompts and speed test restarts.
 * Code 19 reposts a new instance of itself to a Handler, which makes a polling loop.
 */
package androidx.constraintlayout.helper.widget

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.widget.ContentLoadingProgressBar
import contract.AntivirusMainView
import billing.IabHelper
import com.applovin.exoplayer2.ui.f_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.eo_2
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.license.ui.presenter.PriceQueryErrorHandler
import crashshield.CrashShield
import app.ads.CallbackAdapter as DispatchTask
import fingerprint.FingerprintController
import biometric.FingerprintHelper
import messaging.IntentDispatcher
import messaging.ProxyNotificationTask
import model.DataPair
import ora.lib.antivirus.ui.activity.AntivirusMainActivity
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter
import ora.lib.application.ApplicationDelegateManager
import ora.lib.applock.ui.view.LockPanelView
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity
import ora.lib.appmanager.ui.presenter.AppManagerPresenter
import ora.lib.common.ui.activity.RateStartsActivity
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity
import ora.lib.junkclean.ui.activity.CleanJunkActivity
import ora.lib.main.service.AppNotificationListenerService
import ora.lib.main.ui.activity.BackToFrontLandingActivity
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import permission.PermissionHelper
import helpers.Delay
import result.ResultViewModel
import scanner.VirusScanner
import shielded.ShieldedTask
import mvp.view.SpeedTestPresenterContract as NetworkSpeedPresenter
import mvp.view.SpeedTestViewContract as NetworkSpeedView
import app.networkspeed.timers.NetworkSpeedTestTimer
import taskresult.TaskResultFragment
import contract.WifiSecurityView

/**
 * Runnable that performs one of several deferred actions on [d], chosen by [c].
 */
class a_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {
    /**
     * Dispatches on c and returns nothing. Any code not matched explicitly, including 7 and
     * negative values, reaches the else branch, which expects a Wi-Fi scan result consumer.
     */
    override fun run() {
        when (c) {
            0 -> Carousel.a(d as Carousel)
            1 -> (d as ContentLoadingProgressBar).hide()
            2 -> (d as f_2).b()
            3 -> {
                val task = d as ShieldedTask
                // When CrashShield reports ShieldedTask as already crashing, the task is skipped
                // entirely. Otherwise any Throwable from execute is handed to CrashShield instead
                // of escaping run.
                if (!CrashShield.isObjectCrashing(ShieldedTask::class.java)) {
                    try {
                        task.execute()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ShieldedTask::class.java, e)
                    }
                }
            }
            4 -> {
                // The preferences below are read through the application context, falling back to
                // this context when that is null.
                val context = (d as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                // Proxy notification setup runs only while proxy_notification_initialized is false
                // in the messaging preferences. Once the flag is true, this branch does nothing.
                if (!(applicationContext ?: context).getSharedPreferences(
                        "com.google.firebase.messaging",
                        0
                    ).getBoolean("proxy_notification_initialized", false)
                ) {
                    // Delegation defaults to true when the package manager, the application info
                    // or the metadata key is missing, and when the lookup throws
                    // NameNotFoundException. Only an explicit boolean in the manifest metadata can
                    // turn it off.
                    val delegationEnabled = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                appContext.packageName,
                                128
                            )
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null && metaData
                                        .containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else true
                            } else true
                        } else true
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below Android Q nothing is started and an already completed task is
                    // produced. From Q on, ProxyNotificationTask runs synchronously here with the
                    // delegation flag and a fresh completion source.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult<Void>(null)
                    } else {
                        val source = TaskCompletionSource<Void>()
                        ProxyNotificationTask(context, delegationEnabled, source).run()
                        source.task
                    }
                }
            }
            5 -> {
                // Timeout path for an intent request: it logs the delay and completes the
                // request's result with null. trySetResult does nothing if the result is already
                // set, so a normal completion and this timeout never both complete it.
                val request = d as IntentDispatcher.PendingRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " Releasing WakeLock."
                )
                request.result.trySetResult(null)
            }
            6 -> eo_2.f(d as eo_2)
            8 -> PermissionHelper.showGuide(d as Activity, 0, true)
            9 -> {
                // The price query listener is cast to PriceQueryErrorHandler and told that the
                // query failed.
                val listener = d as IabHelper.PriceQueryListener
                (listener as PriceQueryErrorHandler).onPriceQueryFailed()
            }
            10 -> (d as IabHelper.InventoryListener).onFailure(IabHelper.IabResult.Misc)
            11 -> {
                // Progress is pushed only when the scanner has a listener and the presenter still
                // has a view. The app count passed is the current size of the scanner's item list.
                val scanner = d as VirusScanner
                val listener = scanner.listener
                if (listener != null) {
                    val size = scanner.items.size
                    val callback = listener as AntivirusMainPresenter.ScanCallback
                    val view = callback.outer.view as AntivirusMainView?
                    if (view != null) {
                        view.updateAppScanProgress(size)
                        view.updateScanProgress(callback.progressCalculator.calculate(4, 100))
                    }
                }
            }
            12 -> {
                val activity = d as AntivirusMainActivity
                // The result page is not opened once the activity is finishing.
                if (!activity.isFinishing) {
                    activity.showBackToFrontAd()
                }
            }
            13 -> {
                val manager = d as ApplicationDelegateManager
                val context = manager.context
                val name = ComponentName(context, AppNotificationListenerService::class.java)
                // If the ActivityManager is unavailable, nothing is checked or toggled.
                val activityManager = context.getSystemService("activity") as ActivityManager?
                if (activityManager != null) {
                    // Int.MAX_VALUE asks for all running services so that no limit can hide the
                    // listener. The loop compares each entry's component with the listener's and
                    // stops at the first match.
                    val runningServices = activityManager.getRunningServices(Int.MAX_VALUE)
                    var running = false
                    if (runningServices != null) {
                        for (serviceInfo in runningServices) {
                            if (serviceInfo.service == name) {
                                running = true
                                break
                            }
                        }
                    }
                    if (running) {
                        ApplicationDelegateManager.logger.debug("Notification listener service is already running")
                    } else {
                        ApplicationDelegateManager.logger.warn(
                            "Notification listener service is granted but not running, toggle it to activate.",
                            null
                        )
                        // Disable and re-enable the component so the system rebinds the listener
                        val component = ComponentName(context, AppNotificationListenerService::class.java)
                        val packageManager = context.packageManager
                        packageManager.setComponentEnabledSetting(component, 2, 1)
                        packageManager.setComponentEnabledSetting(component, 1, 1)
                    }
                }
            }
            14 -> {
                val controller = d as FingerprintController
                FingerprintController.logger.debug("Fingerprint startIdentify")
                // Starts fingerprint identification through the helper obtained for this
                // controller, with a callback bound to the same controller.
                FingerprintHelper.getInstance(controller)
                    .startIdentify(FingerprintController.IdentifyCallback(controller))
            }
            15 -> {
                val lockPanelView = d as LockPanelView
                lockPanelView.messageView.text = ""
            }
            16 -> CommonGuideDialogActivity.startGuideByIndex(3, d as AppBackupManagerActivity)
            17 -> (d as AppManagerPresenter.RefreshCallback).outer.loadData()
            18 -> {
                val fragment = d as TaskResultFragment
                val activity = fragment.activity
                // Nothing is shown or counted when the fragment has no activity or the activity is
                // finishing. That case only logs.
                if (activity != null && !activity.isFinishing) {
                    val showTimesPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE)
                    var suggested = false
                    // The battery suggestion is considered on every fifth display, counting from
                    // zero: stored counts 0, 5 and 10 give a remainder of 0. It shows at most five
                    // times in total, and only while the app is not yet ignoring battery
                    // optimizations.
                    if ((showTimesPreferences?.getInt("task_result_show_times", 0) ?: 0) % 5 == 0) {
                        val shownPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE)
                        if ((shownPreferences?.getInt("has_shown_ignore_battery_in_task_result_times", 0) ?: 0) < 5
                            && !PermissionHelper.isIgnoringBatteryOptimizations(activity)
                        ) {
                            // The shown counter is raised before SuggestIgnoreBatteryActivity
                            // starts. apply updates the in-memory value at once and writes it to
                            // disk asynchronously.
                            val countPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE)
                            val showTimes =
                                (countPreferences?.getInt("has_shown_ignore_battery_in_task_result_times", 0) ?: 0) + 1
                            val editor = activity.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
                            if (editor != null) {
                                editor.putInt("has_shown_ignore_battery_in_task_result_times", showTimes)
                                editor.apply()
                            }
                            fragment.startActivity(Intent(activity, SuggestIgnoreBatteryActivity::class.java))
                            // A battery suggestion on this display suppresses the rate prompt.
                            suggested = true
                        }
                    }
                    if (!suggested) {
                        val logger = Delay.logger
                        // When rate_never_show is true, the rate prompt is blocked permanently.
                        val rateNeverShow =
                            activity.getSharedPreferences("main", Context.MODE_PRIVATE)?.getBoolean("rate_never_show", false) ?: false
                        var shouldShow = false
                        if (rateNeverShow) {
                            logger.debug("Already submit, never startAnimation.")
                        } else {
                            val times =
                                (activity.getSharedPreferences("main", Context.MODE_PRIVATE)?.getInt("task_result_show_times", 0) ?: 0).toLong()
                            val maxTimes = 25
                            // Once the display count reaches 25, the rate prompt is no longer
                            // offered.
                            if (times >= maxTimes) {
                                logger.debug("Must startAnimation count is more than total times. Total times: 5")
                            } else {
                                val operationCount: Long = activity.getSharedPreferences("main", Context.MODE_PRIVATE)
                                    ?.getLong("operation_count_when_show_rate_dialog", 0L) ?: 0L
                                // With no recorded prompt yet, the first prompt comes as soon as
                                // the count is at least 1. After that it needs at least 6 more
                                // displays than the count stored at the last prompt. For example,
                                // stored 3 and current 9 gives a gap of 6 and shows the prompt;
                                // current 8 does not.
                                if (operationCount <= 0L) {
                                    shouldShow = times >= 1
                                    logger.debug("Never showing, shouldShow: $shouldShow, operationCount:$times, firstTime: 1")
                                } else {
                                    val gapTime = 6
                                    val gap = times - operationCount
                                    shouldShow = gap >= gapTime
                                    logger.debug("Already showing, shouldShow: $shouldShow, operationCount:$times, firstTime: 1, lastShowOperationTime: $operationCount, gaps time:$gapTime")
                                }
                            }
                        }
                        if (shouldShow) {
                            val times =
                                (activity.getSharedPreferences("main", Context.MODE_PRIVATE)?.getInt("task_result_show_times", 0) ?: 0).toLong()
                            val editor = activity.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
                            if (editor != null) {
                                // Stores the current display count as the new baseline for the
                                // six-display gap check.
                                editor.putLong("operation_count_when_show_rate_dialog", times)
                                editor.apply()
                            }
                            fragment.startActivity(Intent(activity, RateStartsActivity::class.java))
                        }
                    }
                    // The display counter is raised only after the prompt decisions, so those
                    // checks saw the count from before this display. fragment.context!! throws if
                    // the fragment has no context at this point.
                    val context = fragment.context!!
                    val showTimes =
                        (context.getSharedPreferences("main", Context.MODE_PRIVATE)?.getInt("task_result_show_times", 0) ?: 0) + 1
                    val editor = context.getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()
                    if (editor != null) {
                        editor.putInt("task_result_show_times", showTimes)
                        editor.apply()
                    }
                } else {
                    TaskResultFragment.logger.debug("Activity finished. Cancel showing rate")
                }
            }
            19 -> {
                val cleanJunkActivity = d as CleanJunkActivity
                // While cleaning is unfinished, this branch posts a new instance with the same
                // code every 200 ms. Once isCleanDone is true, it shows the result with false.
                if (cleanJunkActivity.isCleanDone) {
                    cleanJunkActivity.showCleanResult(false)
                } else {
                    // Check again shortly until cleaning is done
                    cleanJunkActivity.handler.postDelayed(a_2(cleanJunkActivity, 19), 200L)
                }
            }
            20 -> (d as BackToFrontLandingActivity).finishLanding()
            // Posts a pair of two nulls to the result LiveData. postValue hands the value to the
            // main thread, so this can run on any thread.
            21 -> (d as ResultViewModel.Callback).outer.resultData.postValue(DataPair(null as Any?, null as Any?))
            22 -> {
                // Restarts the speed test: cancelling first stops the running test before the
                // presenter starts a new one.
                val activity = d as NetworkSpeedTestMainActivity
                (activity.presenter as NetworkSpeedPresenter).cancelTest()
                (activity.presenter as NetworkSpeedPresenter).startTest()
            }
            23 -> (d as NetworkSpeedView).refresh()
            // Forwards the timer tick to the presenter held by the timer.
            24 -> NetworkSpeedTestPresenter.onTimerTick((d as NetworkSpeedTestTimer).presenter)
            25 -> {
                val activity = d as NotificationCleanMainActivity
                // Schedules a further action on the activity's handler after 500 ms instead of
                // acting now.
                activity.handler.postDelayed(androidx.core.widget.b_2(activity, 13), 500L)
            }
            26 -> (d as WhatsAppCleanerMainActivity).selectTab(3)
            27 -> {
                val activity = d as WifiSecurityMainActivity
                // Wraps the follow-up in a CallbackAdapter with code 26 and runs it through the
                // activity's permission gate.
                activity.runWithPermission(DispatchTask(activity, 26))
            }
            else -> {
                // The stored scan result is delivered only when the presenter still has a view
                // attached.
                val consumer = d as WifiSecurityMainPresenter.ScanResultConsumer
                val view = consumer.outer.view as WifiSecurityView?
                view?.onScanFinished(consumer.result)
            }
        }
    }
}
