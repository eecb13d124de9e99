/*
 * A single Runnable carries one of many unrelated deferred tasks. The constructor stores an
 * integer kind and two untyped operands, and run() switches on kind, casts first and second to the
 * types that branch expects, and performs one action. These actions include delivering request
 * responses, queueing analytics events, finishing a scheduled job, opening settings screens,
 * refreshing a subscription license, recording battery samples and updating UI. Each kind must be
 * paired with operands of exactly the matching types, because every branch casts without checking
 * and a mismatch throws ClassCastException when run() executes, not when the object is built. Any
 * kind outside 0 to 22 falls through to the white-list presenter branch.
 */
package com.applovin.exoplayer2.m

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View

import androidx.core.util.Consumer

import clean.master.battery.antivirus.ora.R

import com.facebook.GraphRequest
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity

import tasks.SettableTask

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import sdk.DeferredAction
import sdk.RequestBatch
import sdk.Response

import api.ApiException
import breakin.BreakInAlertView
import batterydata.BatteryInfo
import billing.BillingManager
import licensing.LicenseHelper
import licensing.LicenseManager
import crashshield.CrashShieldHandler
import database.AppDatabaseHelper
import engine.InitEngineItem as EngineItem
import iap.PurchaseHistoryLoader
import license.BasicLicense
import licensemodel.LicenseInfo
import licensing.LicenseRefresher
import licensing.LicenseController
import battery.monitor.BatteryHistory
import battery.monitor.BatterySampleTask
import perfconfig.DeviceCache
import perfgauges.ReadingCollector
import perfmetrics.AppState
import perfmetrics.TraceRecord
import perftransport.MetricSender
import perftransport.PendingEvent
import permission.vendor.MiuiPermissionUtil
import permission.BasePermissionUtil
import permission.vendor.OppoPermissionUtil
import permission.vendor.VendorPermissionUtil
import recyclebin.ScreenshotCursor
import app.screenshot.ScreenshotManager
import suggestions.SuggestedEventsTracker
import strings.StringUtils
import wifiui.WifiSecurityWhiteListView as WhiteListView
import wifimodel.WifiNetwork as WifiEntry
import lp.RiskResult as WifiScanResult

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.battery.ui.activity.BatteryInfoMainActivity
import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter

/**
 * The three values are read-only, so one instance may be run more than once, and each run repeats
 * its branch's side effects from scratch.
 */
class q_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        // Both operands are cast as nullable, so null values pass through to the static helper
        // instead of failing here.
        n_2.a_2.h(first as n_2.a_2?, second as o_2?)
        return
      }
      1 -> {
        val action = first as DeferredAction
        StringUtils.consume(second)
        // The action runs with no arguments; second is only handed to consume beforehand.
        action.execute()
        return
      }
      2 -> {
        @Suppress("UNCHECKED_CAST")
        val pairs = first as ArrayList<Pair<*, *>>
        val requestBatch = second as RequestBatch
        // Each pair's first element gets its own response before any batch callback runs, so all
        // per-request callbacks finish before onCompleted sees the batch.
        for (pair in pairs) {
          (pair.first as GraphRequest.b_2).b(pair.second as Response)
        }
        for (callback in requestBatch.callbacks) {
          callback.onCompleted(requestBatch)
        }
        return
      }
      3 -> {
        val accessTokenAppId = first as com.facebook.appevents.a_2
        val appEvent = second as com.facebook.appevents.d_2
        val appEventsTag = com.facebook.appevents.j_2.a
        // When the crash shield has disabled this class the event is dropped without a trace;
        // otherwise any throwable inside the try is handed to the shield instead of escaping
        // run().
        if (CrashShieldHandler.isDisabled(com.facebook.appevents.j_2::class.java)) return
        try {
          val eventStore = com.facebook.appevents.j_2.c
          // The lookup and append happen under the store's lock so concurrent producers cannot
          // interleave; if the lookup yields null, the safe call skips the append and the event is
          // not stored.
          synchronized(eventStore) {
            val pendingEvents = eventStore.d(accessTokenAppId)
            pendingEvents?.a(appEvent)
          }
          val executor = com.facebook.appevents.n_2.c
          // An immediate flush tagged EVENT_THRESHOLD happens only when the behavior is not
          // EXPLICIT_ONLY and the store's value exceeds the limit it is compared with; otherwise a
          // 15-second delayed flush is scheduled only if none is held yet, so a burst of events
          // shares one scheduled flush.
          if (com.facebook.appevents.n_2.a_2.b() != com.facebook.appevents.m_2.EXPLICIT_ONLY &&
              com.facebook.appevents.j_2.c.c() > com.facebook.appevents.j_2.b) {
            com.facebook.appevents.j_2.d(com.facebook.appevents.q_2.EVENT_THRESHOLD)
          } else if (com.facebook.appevents.j_2.e == null) {
            // Flush later if no flush is pending yet
            com.facebook.appevents.j_2.e = com.facebook.appevents.j_2.d.schedule(
                com.facebook.appevents.j_2.f, 15L, TimeUnit.SECONDS)
          }
        } catch (th: Throwable) {
          CrashShieldHandler.handleThrowable(com.facebook.appevents.j_2::class.java, th)
        }
        return
      }
      4 -> {
        val queryPurchaseHistoryParams = first as PurchaseHistoryLoader
        val runnable = second as Runnable
        val loaderCompanion = PurchaseHistoryLoader.companion
        if (CrashShieldHandler.isDisabled(PurchaseHistoryLoader::class.java)) return
        try {
          // Copying the sku list means the loader works on a snapshot, unaffected by later changes
          // to the params' own list.
          val skuWithValidSkuTypeList = ArrayList(queryPurchaseHistoryParams.skus)
          queryPurchaseHistoryParams.loadHistory(skuWithValidSkuTypeList, runnable)
        } catch (th: Throwable) {
          CrashShieldHandler.handleThrowable(PurchaseHistoryLoader::class.java, th)
        }
        return
      }
      5 -> {
        val queriedEvent = first as String
        val buttonText = second as String
        val processedKeys = SuggestedEventsTracker.processedKeys
        // The event and button text are reported with an empty float array.
        SuggestedEventsTracker.Reporter.report(queriedEvent, buttonText, FloatArray(0))
        return
      }
      6 -> {
        val jobInfoSchedulerService: JobService = first as JobInfoSchedulerService
        val jobParameters = second as JobParameters?
        val schedulerState = JobInfoSchedulerService.c
        // Passing false tells the job scheduler the job is finished and should not be rescheduled.
        jobInfoSchedulerService.jobFinished(jobParameters, false)
        return
      }

      7 -> {
        val block = first as Runnable
        val completer = second as SettableTask.Completer?
        try {
          // The task is completed with null on success or with the caught exception on failure;
          // only Exception subclasses are routed into the task, so an Error propagates out of
          // run() and leaves the task unset.
          block.run()
          (completer as SettableTask.CompleterImpl).task.set(null)
        } catch (e: Exception) {
          (completer as SettableTask.CompleterImpl).task.setException(e)
        }
        return
      }
      8 -> {
        val deviceCache = first as DeviceCache
        // Preferences are opened lazily and once: if they are already set or no context is given,
        // nothing changes; mode 0 is private mode.
        val context = second as Context?
        if (deviceCache.preferences == null && context != null) {
          deviceCache.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
        }
        return
      }
      9 -> {
        val appstartTrace = first as AppStartTrace
        val builder = second as TraceRecord.Builder
        val appStartTimer = AppStartTrace.y
        val detail = builder.i() as TraceRecord
        // The record built from the builder is logged with the FOREGROUND_BACKGROUND application
        // state.
        appstartTrace.d.logTrace(detail, AppState.FOREGROUND_BACKGROUND)
        return
      }
      10 -> {
        val readingCollector = first as ReadingCollector
        val sTimer = second as Timer?
        val logger = ReadingCollector.LOGGER
        // A null reading is skipped, so the readings list only ever gains non-null entries.
        val reading = readingCollector.takeReading(sTimer)
        reading?.let {
          readingCollector.readings.add(it)
        }
        return
      }
      11 -> {
        val metricSender = first as MetricSender
        val pendingEvent = second as PendingEvent
        val logger = MetricSender.LOGGER
        metricSender.send(pendingEvent.event, pendingEvent.state)
        return
      }

      12 -> {
        val notificationPermissionUtil = first as BasePermissionUtil
        val activity = second as Activity
        val logger = BasePermissionUtil.logger
        var isNotificationListenersSettingsActivityFound: Boolean
        // The standard notification-listener settings action is tried first; the component
        // fallback runs only when no activity resolves that action, and other exception types
        // escape run().
        try {
          activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
          isNotificationListenersSettingsActivityFound = true
        } catch (e: ActivityNotFoundException) {
          // Fall back to the settings activity that hosts the notification access page
          try {
            val settingsIntent = Intent()
            settingsIntent.component = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings\$NotificationAccessSettingsActivity"
            )
            // The extra names the notification access fragment for the settings host to show.
            settingsIntent.putExtra(":settings:show_fragment", "NotificationAccessSettings")
            activity.startActivity(settingsIntent)
            isNotificationListenersSettingsActivityFound = true
          } catch (e2: Exception) {
            logger.error("Device not support Notification Access Settings, e: ", e2)
            isNotificationListenersSettingsActivityFound = false
          }
        }
        // The guide overlay appears only after one of the two screens opened; when both fail, the
        // error is logged and no guide is shown.
        if (isNotificationListenersSettingsActivityFound) {
          CommonAnimGuideEnableDialogActivity.showGuide(
              activity,
              true,
              activity.getString(
                  R.string.dialog_msg_find_and_enable,
                  activity.getString(R.string.app_name)
              ),
              activity.getString(R.string.app_name)
          )
        }
        return
      }
      13 -> {
        val thisMiuiPermissionUtil = first as MiuiPermissionUtil
        val activity = second as Activity
        val logger = MiuiPermissionUtil.logger
        try {
          activity.startActivity(Intent("miui.intent.action.OP_AUTO_START"))
          // The guide is posted 200 ms later on the main looper, so it runs after the launch
          // request; it is posted only if startActivity did not throw.
          Handler(Looper.getMainLooper())
              .postDelayed(permission.vendor.DelayedGuideTask(activity, 2), 200L)
        } catch (e: ActivityNotFoundException) {
          logger.error(null, e)
        }
        return
      }

      14 -> {
        val thisOppoPermissionUtil = first as OppoPermissionUtil
        val activity = second as Activity
        val logger = OppoPermissionUtil.logger
        // Unlike the other vendor branches, nothing is caught here, so a missing activity makes
        // run() throw.
        activity.startActivity(Intent(activity, OppoAntiKilledGuideDialogActivity::class.java))
        return
      }

      15 -> {
        val thisVendorPermissionUtil = first as VendorPermissionUtil
        val activity = second as Activity
        val logger = VendorPermissionUtil.logger
        try {
          // A null launch intent, for example when the package is not installed, means nothing
          // launches and no guide is posted; otherwise the guide follows 2000 ms after the launch.
          val app = activity.packageManager.getLaunchIntentForPackage("com.iqoo.secure")
          if (app != null) {
            activity.startActivity(app)
            Handler(Looper.getMainLooper())
                .postDelayed(permission.vendor.DelayedGuideTask(activity, 3), 2000L)
          }
        } catch (e: Exception) {
          logger.error(null, e)
        }
        return
      }

      16 -> {
        val licenseRefresher = first as LicenseRefresher
        val ei = second as LicenseInfo
        val controller = licenseRefresher.controller
        val helper = controller.helper
        val context = controller.context
        val packageName = context.packageName
        val productId = ei.productId
        val token = ei.purchaseToken
        BillingManager.getInstance()
        val clientId = BillingManager.getClientId(context)
        val logger = LicenseHelper.logger
        var license: LicenseInfo? = null
        // IO and API failures are logged and leave license null; any other exception propagates
        // out of run().
        try {
          license = helper.api.querySubscription(packageName, productId, token, clientId)
        } catch (e: IOException) {
          logger.error("Failed to queryPlayIabSubProducttrack purchase for network io error ", e)
        } catch (e: ApiException) {
          logger.error("Failed to queryPlayIabSubProductAsync with error ", e)
        }
        if (license == null) {
          // Query license failed. Do not change current license.
        } else {
          val isSub = license.active
          val licenseManager = controller.licenseManager
          // An active license counts only while its expiry is still ahead. For example, an active
          // license whose expiry passed one second ago is replaced by the expired BasicLicense.
          if (isSub && license.expiryTime > System.currentTimeMillis()) {
            // active sub
            LicenseController.logger.info("update local sub license")
            licenseManager.saveLicense(license)
          } else {
            // expired sub
            LicenseController.logger.info("sub expired")
            val managerLogger = LicenseManager.logger
            val expiredLicense = BasicLicense()
            expiredLicense.licenseType = 1
            expiredLicense.licenseStatus = 1
            licenseManager.saveLicense(expiredLicense)
          }
        }
        return
      }
      17 -> {
        val alertListPresenter = first as BreakInAlertListPresenter
        // If the presenter's view is gone, the cursor is closed here; otherwise it is handed to
        // onAlertsLoaded still open.
        val cursor = second as Cursor?
        val view = alertListPresenter.view as BreakInAlertView?
        if (view != null) view.onAlertsLoaded(cursor) else cursor?.close()
        return
      }
      18 -> {
        val sampleTask = first as BatterySampleTask
        val batteryInfo = second as BatteryInfo?
        val monitor = sampleTask.mBatteryMonitor
        val history = BatteryHistory.getInstance()
        // Every tick is recorded as type 0, every 60th as type 1 and every 3600th as type 2
        history.addRecord(batteryInfo, 0)
        // Reducing modulo before the check keeps the counter in 0..59 and fires on the first tick.
        // Starting from 0, tick 1 records type 1, ticks 2 to 60 skip, and on tick 61 the counter
        // is 60, wraps to 0 and records again.
        monitor.dischargeSamplePeriod %= 60
        if (monitor.dischargeSamplePeriod == 0) {
          history.addRecord(batteryInfo, 1)
        }
        monitor.dischargeSamplePeriod++
        monitor.chargeSamplePeriod %= 3600
        // The second counter follows the same pattern with period 3600, so from a zero start type
        // 2 is recorded on ticks 1, 3601, 7201 and so on.
        if (monitor.chargeSamplePeriod == 0) {
          history.addRecord(batteryInfo, 2)
        }
        monitor.chargeSamplePeriod++
        return
      }
      19 -> {
        val batteryInfoMainActivity = first as BatteryInfoMainActivity
        val text = second as String?
        batteryInfoMainActivity.headerView.visibility = View.VISIBLE
        batteryInfoMainActivity.infoPanel.setContent(text, true)
        return
      }

      20 -> {
        val initEngineActivity = first as InitEngineActivity
        val engineItem = second as EngineItem
        val logger = InitEngineActivity.LOGGER
        // Adapter position 1 is refreshed no matter which item was passed, so the change only
        // shows if that row displays this item.
        engineItem.loading = false
        initEngineActivity.recyclerView.smoothScrollToPosition(5)
        initEngineActivity.adapter.notifyItemChanged(1)
        return
      }

      21 -> {
        val instance = first as ScreenshotManager
        @Suppress("UNCHECKED_CAST")
        val screenShotFilesConsumer = second as Consumer<ArrayList<Any?>>
        val sharedManager = ScreenshotManager.instance
        val recycleBinItems = ArrayList<Any?>()
        val storeInternalList = instance.store
        val time = System.currentTimeMillis()
        // Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000; with 64-bit
        // arithmetic the cutoff time minus days cannot overflow.
        val days = 7 * 24 * 60 * 60 * 1000L
        // Items deleted more than seven days ago
        val cursor: Cursor =
          (storeInternalList.dbHelper as AppDatabaseHelper).readableDatabase.query(
              "screenshot_recycle_bin",
              null,
              "deleted_time < ?",
              arrayOf(java.lang.String.valueOf(time - days)),
              null,
              null,
              null
          )
        // use closes the wrapper even if a read throws; an empty result leaves the list empty, and
        // the consumer still receives it.
        ScreenshotCursor(cursor).use { storeInternalCursor ->
          if (storeInternalCursor.moveToFirst()) {
            do {
              recycleBinItems.add(storeInternalCursor.read())
            } while (storeInternalCursor.moveToNext())
          }
        }
        // The consumer is called on whatever thread runs this Runnable.
        screenShotFilesConsumer.accept(recycleBinItems)
        return
      }
      22 -> {
        val wifiSecurityMainActivity = first as WifiSecurityMainActivity
        val scanResult = second as WifiScanResult
        WifiSecurityMainActivity.setSecurityIcon(
            wifiSecurityMainActivity.sslSplitStateImage,
            false,
            scanResult.status == 0
        )
        return
      }
      else -> {
        // Every kind not matched above lands here, including values below 0 or above 22.
        val whiteListPresenter = first as WifiSecurityWhiteListPresenter
        val item = second as WifiEntry?
        val view = whiteListPresenter.view as WhiteListView?
        if (view != null) {
          view.onEntryLoaded(item)
        }
        return
      }
    }
  }
}
