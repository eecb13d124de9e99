/*
 * Dispatches one of seventeen numbered jobs, plus a default, from a single Runnable. The
 * constructor stores a selector and two untyped arguments, and run() casts those arguments to
 * whatever types the chosen branch expects. The jobs include an attribution ping through the
 * Facebook Graph API, completing a concurrent future, forcing an event upload, opening permission
 * settings and guides, and pushing billing, battery, list and Wi-Fi results into views. The
 * branches share no state; each reads only d and e and the objects they reference. Each selector
 * must be paired with matching argument types, or run() fails with ClassCastException.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.transition.TransitionManager
import batteryinfo.BatteryInfoLoader
import billing.BillingManager
import billing.IabHelper
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.m.n_2
import com.facebook.GraphRequest
import com.facebook.appevents.l_2
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.ui.dialog.ProgressDialogFragment
import com.welvelix.license.ui.presenter.RalviLinPresenter
import androidx.concurrent.futures.CallbackToFutureAdapter
import state.AppState
import eventruntime.DefaultEventTransport
import eventruntime.EventRuntime
import eventtransport.SendPriority
import itemlist.ItemListController
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import licenseview.LicenseUpgradeView as RalviLinView
import logs.TransportLog as LogTags
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import org.json.JSONException
import org.json.JSONObject
import payload.ActivityPayloads
import permission.vendor.DelayedGuideTask
import permission.vendor.PermissionGuideUtil
import permission.vendor.VendorPermissionUtil
import progress.ProgressActivity
import contract.RecycleBinView as ScreenshotRecycleBinView
import reports.ReportQueue
import safety.CrashGuard
import scheduler.TaskTracker
import sdk.SdkCore
import sdk.SdkException
import lp.RiskResult as WifiScanResult
import contract.WifiSecurityView as WifiSecurityMainView
import wifiui.WifiSecurityWhiteListView

// Runs one of several small tasks, selected by [c], on the objects [d] and [e].
class d0_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : Runnable {

    /**
     * Branches 0 to 16 match c exactly. Any other value, including a negative one, takes the else
     * branch and treats d as a WifiSecurityWhiteListPresenter.
     */
    override fun run() {
        when (c) {
            0 -> g_2.a_2.g(d as g_2.a_2, e as String)
            1 -> n_2.a_2.d(d as n_2.a_2, e as e_2)
            2 -> {
                val context = d as Context
                val applicationId = e as String
                val sdkCore = SdkCore.instance
                // The whole ping is skipped when CrashGuard reports the SDK core as disabled.
                if (!CrashGuard.isDisabled(sdkCore)) {
                    try {
                        try {
                            val identifiers = com.facebook.internal.a_2.a_3.a(context)
                            val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The key is built per application id, so each id keeps its own
                            // timestamp; for id 123 the key is ping123.
                            val pingKey = "ping$applicationId"
                            // A stored value of 0, which is also the default for a missing key,
                            // means that no ping has been recorded yet.
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val params: JSONObject = try {
                                ActivityPayloads.build(
                                    ActivityPayloads.ActivityType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    l_2.a(context),
                                    SdkCore.isTrackingLimited(context),
                                    context
                                )
                            } catch (e1: JSONException) {
                                throw SdkException("An error occurred while publishing install.", e1)
                            }
                            // For id 123 the graph path becomes 123/activities.
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = GraphRequest.c_2.h(null, graphPath, params, null)
                            // Remember the first successful install ping.
                            if (lastPing == 0L && request.c().c == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e1: Exception) {
                            // Install ping failures are ignored.
                        }
                    } catch (e1: Throwable) {
                        // The inner catch absorbs every Exception, so only throwables that are not
                        // Exceptions reach here. They are handed to CrashGuard instead of
                        // propagating out of run().
                        CrashGuard.onThrowable(sdkCore, e1)
                    }
                }
            }
            3 -> {
                // Bridges a Callable to a future built with CallbackToFutureAdapter. The callable
                // runs on whichever thread runs this Runnable, and its return value or thrown
                // Exception completes the future.
                val callable: Callable<*> = d as Callable<*>
                val completer = e as CallbackToFutureAdapter.Completer<Any?>
                try {
                    val result = callable.call()
                    completer.set(result)
                } catch (e3: Exception) {
                    completer.setException(e3)
                }
            }

            4 -> {
                // Forces an upload of queued events at the highest priority, then releases a
                // waiting thread through the latch.
                val queue = d as ReportQueue
                val latch = e as CountDownLatch
                try {
                    val transport = queue.transport
                    val priority = SendPriority.HIGHEST
                    // Only a DefaultEventTransport exposes a destination that can be given a new
                    // priority. Any other transport is only logged at warning level (5 is
                    // Log.WARN), and only when that level is enabled for the tag.
                    if (transport is DefaultEventTransport) {
                        val destination = transport.destination.withPriority(priority)
                        EventRuntime.getInstance().uploader.upload(destination, 1)
                    } else {
                        val tag = LogTags.tag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e1: SQLException) {
                    // Upload failures are ignored.
                }
                // Counting down after the try releases the waiter whether the upload succeeded or
                // threw SQLException.
                latch.countDown()
            }
            5 -> {
                val tracker = d as TaskTracker
                val task = e as TaskTracker.PendingTask?
                if (!tracker.isReleased) {
                    if (task != null) {
                        val entry = task.entry
                        if (entry != null) {
                            (entry.target as Runnable).run()
                        }
                    }
                    // The task is removed from the pending list after its target has run. It is
                    // removed even when its entry was null.
                    tracker.pendingTasks.remove(task)
                }
            }
            6 -> {
                val guideUtil = d as PermissionGuideUtil
                val activity = e as Activity
                guideUtil.openPermissionSettings(activity)
                val f = guideUtil.osVersion
                // The guide index follows osVersion: below 5.0 gives 16, 8.0 or above gives 21,
                // and anything in between gives 17. For example, 6.0 selects 17.
                CommonGuideDialogActivity.startGuideByIndex(if (f < 5.0) 16 else if (f >= 8.0f) 21 else 17, activity)
            }
            7 -> {
                val activity = e as Activity
                activity.startActivity(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"))
                // The guide activity is addressed by an explicit component in the app's own
                // package. It is started with FLAG_ACTIVITY_NEW_TASK right after the overlay
                // settings screen, carrying the extra SayWhat set to 3.
                val intent = Intent()
                intent.component = ComponentName(
                    activity.packageName,
                    "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SayWhat", 3)
                activity.startActivity(intent)
            }
            8 -> {
                val activity = e as Activity
                try {
                    // If the package has no launch intent, the lookup returns null and nothing
                    // happens. Otherwise its app is opened and a DelayedGuideTask is posted to the
                    // main thread 2000 ms later. Any exception is logged rather than thrown.
                    val launchIntentForPackage = activity.packageManager
                        .getLaunchIntentForPackage("com.iqoo.secure")
                    if (launchIntentForPackage != null) {
                        activity.startActivity(launchIntentForPackage)
                        Handler(Looper.getMainLooper()).postDelayed(DelayedGuideTask(activity, 1), 2000L)
                    }
                } catch (e1: Exception) {
                    VendorPermissionUtil.logger.error(null, e1)
                }
            }
            9 -> (d as BillingManager.Listener).onResult(e as String)
            10 -> {
                val callback = d as com.welvelix.license.ui.presenter.QueryCallback
                val result = e as IabHelper.IabResult
                // When the presenter has no view, the billing result is dropped without any
                // feedback.
                val view = callback.presenter.view as RalviLinView?
                if (view != null) {
                    view.dismissRestoreLoading()
                    // The dialog is chosen by identity comparison: only ServiceUnavailable shows
                    // the first dialog, and every other result shows the second.
                    if (result === IabHelper.IabResult.ServiceUnavailable) {
                        view.showGpUnavailableDialog()
                    } else {
                        view.showGpBillingUnavailableDialog()
                    }
                }
            }
            11 -> {
                val activity = d as ProgressActivity
                val dialog = e as ProgressDialogFragment
                // These checks keep the dialog from being dismissed on a finishing activity or
                // from a fragment that is no longer attached. If any check fails, nothing is
                // delivered and the activity stays open.
                if (!activity.isFinishing && dialog.isAdded && dialog.fragmentManager != null) {
                    dialog.dismissSafely(activity)
                    activity.deliverResult(null)
                    activity.finish()
                }
            }
            12 -> {
                val activity = d as DeviceStatusActivity
                val info = e as BatteryInfoLoader.BatteryInfo
                // The card's slots 1 to 8 are filled in a fixed order, and both capacities get an
                // mAh suffix.
                activity.batteryInfoCard.setItemValue(1, info.health)
                activity.batteryInfoCard.setItemValue(2, (info.totalCapacity).toString() + " mAh")
                activity.batteryInfoCard.setItemValue(3, (info.currentCapacity).toString() + " mAh")
                val locale = Locale.US
                // Voltage is divided by 1000 and shown with one decimal, so 4200 becomes 4.2 V.
                // Locale.US keeps a decimal point regardless of the device locale.
                activity.batteryInfoCard.setItemValue(4, String.format(locale, "%.1f V", info.voltage / 1000.0))
                // Unit setting 1 shows the raw temperature with the Celsius sign. Any other
                // setting converts with t * 1.8 + 32, so 25 becomes 77.0 with the Fahrenheit sign.
                val temperatureText: String = if (AppState.getTemperatureUnit(activity) == 1) {
                    String.format(locale, "%s %s", info.temperature, "\u2103")
                } else {
                    val fahrenheit = (info.temperature.toFloat() * 1.8 + 32.0).toFloat()
                    String.format(locale, "%s %s", fahrenheit, "\u2109")
                }
                activity.batteryInfoCard.setItemValue(5, temperatureText)
                activity.batteryInfoCard.setItemValue(6, info.technology)
                activity.batteryInfoCard.setItemValue(7, info.powerSource)
                activity.batteryInfoCard.setItemValue(8, info.chargeStatus)
            }
            13 -> {
                val controller = d as ItemListController
                val items = e as ArrayList<*>
                // Starting the delayed transition before submitList lets TransitionManager capture
                // the container's current layout, so the list change animates.
                TransitionManager.beginDelayedTransition(controller.container, controller.transition)
                controller.adapter.submitList(items)
            }
            14 -> {
                val otm = d as ScreenshotRecycleBinPresenter
                val map = e as Map<*, *>?
                synchronized(otm) {
                    // Only the map's keys, cast to a set of strings, are removed. The map must be
                    // non-null, or the !! throws before anything is removed.
                    otm.removeItems(map!!.keys as Set<String>)
                    val view = otm.view as ScreenshotRecycleBinView?
                    if (view != null) {
                        ArrayList(map.values)
                        view.onScreenshotsRestored()
                    }
                }
            }
            15 -> {
                val wifiSecurityMainActivity = d as WifiSecurityMainActivity
                val scanResult = e as WifiScanResult
                // The icon's third argument is true only when the scan status is 0; the second
                // argument is always false here.
                WifiSecurityMainActivity.setSecurityIcon(
                    wifiSecurityMainActivity.authStateImage,
                    false,
                    scanResult.status == 0
                )
            }
            16 -> {
                val wifiSecurityMainPresenter = d as WifiSecurityMainPresenter
                val scanResult = e as WifiScanResult
                val view = wifiSecurityMainPresenter.view as WifiSecurityMainView?
                if (view != null) {
                    view.onWifiAuthChecked(scanResult)
                }
            }
            else -> {
                val whiteListPresenter = d as WifiSecurityWhiteListPresenter
                val items = e as List<*>
                val view = whiteListPresenter.view as WifiSecurityWhiteListView?
                if (view != null) {
                    view.showCandidates(items)
                }
            }
        }
    }
}
