/*
 * Runs one of many unrelated small jobs, chosen by the integer c, such as billing price handling,
 * permission-settings navigation, recycle-bin queries, database deletes and list or view
 * refreshes. The two operands d and e are cast to whatever types the chosen case needs, so whoever
 * builds an instance must pair each selector with matching objects, or the cast throws
 * ClassCastException when run() executes. An instance keeps no state beyond its three fields, so
 * running it again repeats the same job. Several cases do database or file work and then post a
 * follow-up task to a handler, while others change views directly and need to run on the main
 * thread.
 */
package androidx.browser.trusted

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.core.util.Consumer
import androidx.transition.TransitionManager
import contract.AppScanView as AntivirusAppsView
import billing.IabHelper
import licensing.LicenseInitChecker
import licensing.LicenseHelper as LicenseStore
import billingapi.TokenParams
import iab.Price as BillingPeriod
import licensemodel.IabItemInfo
import iab.IabProduct
import licensemodel.InAppItemInfo
import licensemodel.LicenseValidator
import licensemodel.SubsItemInfo
import listeners.ToolkitFeatureClickListener
import clean.master.battery.antivirus.ora.R
import collection.CollectionUtils
import com.applovin.exoplayer2.runnables.MultiTaskRunnable as e0_2
import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.m.n_2
import com.facebook.AccessToken
import com.facebook.internal.d0_2
import com.facebook.internal.p_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.util.Timer
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.license.ui.presenter.IabItemsErrorHandler
import com.welvelix.license.ui.presenter.RalviLinPresenter
import com.welvelix.license.ui.presenter.PriceQueryErrorHandler
import toolbox.AppContextHolder
import common.ErrorReporter
import components.DeferredProviderSlot
import licenseview.LicenseUpgradeView
import crashguard.CrashGuard
import database.AppDatabaseHelper
import engine.InitEngineItem as EngineInitItem
import feature.FeatureLauncher
import checker.NotificationCleanChecker
import gauges.CpuUsageCollector
import guide.GuideRunnable
import permission.PermissionHelper
import home.HomeFragment
import indexing.ViewTreeIndexer
import inject.ComponentProvider
import app.storage.FileRecord
import loaders.ValueLoader
import lockmodel.DisguiseLockApp
import util.MapUtils
import app.notification.helpers.NotificationReminderManager
import ora.clean.ui.view.HomeFeaturesView
import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter
import ora.lib.applock.config.ConfigChangeController
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.applock.ui.presenter.DisguiseLockPresenter
import ora.lib.common.avengine.model.ScanResult
import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import org.json.JSONException
import org.json.JSONObject
import permission.vendor.MiuiPermissionUtil
import permission.vendor.SamsungPermissionUtil
import records.PurchaseRecord
import runnables.PresenterTask
import app.screenshot.ScreenshotManager
import recyclebin.ScreenshotCursor as RecycleBinCursor
import itemlist.ItemListController as ScreenshotListPanel
import sdk.InstallEventTracker
import sdk.RequestTask
import tasks.ViewUpdateTask
import utils.DeviceUtils
import format.FileSizeFormatter
import wifimodel.WifiNetwork as WifiRecord
import lp.RiskResult as WifiScanResult

/**
 * All three fields are read-only and exposed as plain Java fields, so callers build one instance
 * per job with the selector and its operands fixed at construction.
 */
class h_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {

    // c selects the task; d and e carry the objects it works on.
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any selector outside 0 to 26 reaches the else branch, which treats d and e as a Wi-Fi
        // whitelist presenter and record.
        when (c) {
            0 -> {
                TrustedWebActivityServiceConnectionPool.a(d as TrustedWebActivityServiceConnectionPool, e as Uri)
            }
            1 -> {
                g_2.a_2.d(d as g_2.a_2, e as g_2)
            }
            2 -> {
                n_2.a_2.f(d as n_2.a_2, e as String)
            }
            3 -> {
                // The callback is cast twice, so d must actually be a DoneCallback; e is not read
                // in this case.
                val callback = d as RequestTask.Callback
                (callback as RequestTask.DoneCallback).onDone()
            }
            4 -> {
                val tree = d as String
                val indexer = e as ViewTreeIndexer
                // While CrashGuard reports the indexer class as crashing, the whole indexing step
                // is skipped and nothing is sent.
                if (!CrashGuard.isCrashing(ViewTreeIndexer::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        // The string is turned into UTF-8 bytes and passed with "MD5" to d0_2.t;
                        // the returned value is compared with the indexer's last one below.
                        val digest = d0_2.t("MD5", bytes)
                        val token = AccessToken.getCurrentAccessToken()
                        // A request is built only when the new value is null or differs from
                        // indexer.lastDigest, so an unchanged tree whose value matches the stored
                        // one sends nothing.
                        if (digest == null || digest != indexer.lastDigest) {
                            indexer.processRequest(
                                ViewTreeIndexer.RequestFactory.buildIndexRequest(tree, token, InstallEventTracker.getApplicationId()),
                                digest
                            )
                        }
                    } catch (th: Throwable) {
                        // Any Throwable, Errors included, goes to CrashGuard instead of escaping
                        // run().
                        CrashGuard.handleThrowable(ViewTreeIndexer::class.java, th)
                    }
                }
            }
            5 -> {
                val callback = d as p_2.b_2
                callback.onSuccess()
            }
            6 -> {
                val slot = d as DeferredProviderSlot
                val provider = e as ComponentProvider
                // The check runs before taking the lock; a second call finds a non-empty delegate
                // and throws.
                if (slot.delegate !== DeferredProviderSlot.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Reading and clearing pendingHandler and installing the provider happen under one
                // lock on slot, so other code locking on slot sees either the old handler with the
                // empty delegate or no handler with the new provider.
                val pending = synchronized(slot) {
                    val handler = slot.pendingHandler
                    slot.pendingHandler = null
                    slot.delegate = provider
                    handler
                }
                // The saved handler is called after the lock is released, so its work does not
                // hold the slot's monitor.
                pending.handle(provider)
            }
            7 -> {
                val loader = d as ValueLoader
                val completion = e as TaskCompletionSource<Any?>
                try {
                    // The loader's return value completes the task; only Exception is caught and
                    // forwarded, so an Error thrown by load() leaves the task incomplete and
                    // propagates.
                    completion.setResult(loader.load())
                } catch (ex: Exception) {
                    completion.setException(ex)
                }
            }
            8 -> {
                val collector = d as CpuUsageCollector
                val timer = e as Timer
                val reading = collector.readCpuUsage(timer)
                // A null reading is dropped, so readings grows only on successful reads.
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            9 -> {
                val activity = e as Activity
                val intent = Intent()
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                // The guide with index 36 is started right after the settings screen is launched.
                CommonGuideDialogActivity.startGuideByIndex(36, activity)
            }
            10 -> {
                val activity = e as Activity
                try {
                    MiuiPermissionUtil.openPermissionEditor(activity, 36)
                } catch (ex: Exception) {
                    MiuiPermissionUtil.logger.error(null, ex)
                    // If the permission editor cannot be opened, any Exception is logged and the
                    // generic app settings screen opens instead.
                    PermissionHelper.openAppSettings(activity)
                }
            }
            11 -> {
                val activity = e as Activity
                val log = SamsungPermissionUtil.logger
                try {
                    // The two battery-manager packages are tried in this order and the first
                    // installed one is opened; if neither is installed, only an error is logged.
                    if (DeviceUtils.isAppInstalled(AppContextHolder.appContext, "com.samsung.android.lool")) {
                        val intent = Intent("com.samsung.android.sm.ACTION_BATTERY")
                        intent.setClassName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")
                        activity.startActivity(intent)
                    } else if (DeviceUtils.isAppInstalled(AppContextHolder.appContext, "com.samsung.android.sm")) {
                        val intent = Intent("com.samsung.android.sm.ACTION_APPLOCKING_VIEW")
                        intent.setClassName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity")
                        activity.startActivity(intent)
                    } else {
                        log.error("Unknown Samsung,can not know how to open BatteryManager", null)
                    }
                } catch (ex: Exception) {
                    log.error("SamsungPermissionUtil open BatteryManager failed", ex)
                }
                // The guide is posted to the main looper 200 ms later whether or not a battery
                // screen opened, and even after a failure.
                Handler(Looper.getMainLooper()).postDelayed(GuideRunnable(activity, 2), 200L)
            }
            12 -> {
                val iabHelper = d as IabHelper
                val queryListener = e as IabHelper.PriceQueryListener
                val priceInfoMap = iabHelper.priceInfoMap
                val priceHandler = queryListener as PriceQueryErrorHandler
                RalviLinPresenter.logger.debug("=== onQueryPricesFinished ")
                val skuCallback = priceHandler.errorHandler
                // A null or empty price map skips all product building and reports "Empty sku
                // Price Info" through onLoadFailed.
                if (priceInfoMap != null && priceInfoMap.size != 0) {
                    val list = ArrayList<IabProduct?>()
                    // Each configured product id is looked up in the returned price map; ids
                    // without a price are reported and left out of the list.
                    for (entry in (priceHandler.productMap as Map<*, *>).entries) {
                        val key = entry.key as String
                        val value = entry.value as IabItemInfo
                        val priceInfo = priceInfoMap.get(key) as IabProduct.PriceInfo?
                        if (priceInfo == null) {
                            RalviLinPresenter.logger.error("Get null priceInfo from iabProductId: iabProductId", null)
                            val builder = StringBuilder()
                            // The reported message lists every returned id with a trailing comma,
                            // e.g. ids a and b give "a,b,".
                            for (productId in priceInfoMap.keys) {
                                builder.append(productId)
                                builder.append(",")
                            }
                            val reporter = ErrorReporter.getInstance()
                            val message = "Get null priceInfo from iabProductId: $key, responseId: $builder"
                            reporter.report(IllegalStateException(message))
                            continue
                        }
                        val product: IabProduct?
                        if (value is SubsItemInfo) {
                            product = IabProduct(IabProduct.ProductType.ProSubs, key, priceInfo)
                            product.price = value.billingPeriod
                            if (value.supportFreeTrial) {
                                product.supportFreeTrial = true
                                product.freeTrialDays = value.freeTrialDays
                            }
                        } else if (value is InAppItemInfo) {
                            product = IabProduct(IabProduct.ProductType.ProInApp, key, priceInfo)
                            product.price = BillingPeriod(5, 0)
                        } else {
                            // An item info that is neither subscription nor in-app still adds a
                            // null entry to the list.
                            product = null
                        }
                        if (product != null) {
                            val discount = value.discountPercent
                            // Discounts of 0.001 or less, e.g. 0 or 0.0005, leave the product's
                            // discount unchanged.
                            if (discount > 0.001) {
                                product.discount = discount
                            }
                        }
                        list.add(product)
                    }
                    val itemsHandler = skuCallback as IabItemsErrorHandler
                    RalviLinPresenter.logger.debug("==> loadPlayIabProductSku, onQueryIabProductSkuFinished")
                    val itemsPresenter = itemsHandler.presenter
                    val view = itemsPresenter.view as LicenseUpgradeView?
                    if (view != null) {
                        // The view update is posted to the main handler only while the presenter
                        // still has a view; the license checks below run either way.
                        itemsPresenter.mMainHandler.post(ViewUpdateTask(view, list, priceHandler.itemInfoSummary, 5))
                    }
                    val upgradePresenter = priceHandler.presenter
                    val licenseInfo = upgradePresenter.mLicenseManager.getLicenseInfo()
                    if (licenseInfo != null) {
                        // A pro license type ends the job here, so no restore is attempted.
                        if (LicenseValidator.isProLicenseType(licenseInfo.getLicenseType())) {
                            return
                        }
                        val store = upgradePresenter.mPurchaseManager
                        val orderJson = store.configProxy.getString(store.context, "pro_inapp_order_info", null)
                        var record: PurchaseRecord? = null
                        // The saved in-app order is parsed from JSON; if any of the three keys is
                        // missing, JSONException is logged and record stays null.
                        if (orderJson != null) {
                            try {
                                val jsonObject = JSONObject(orderJson)
                                val orderId = jsonObject.getString("order_id")
                                val productItemId = jsonObject.getString("iab_product_item_id")
                                val paymentId = jsonObject.getString("payment_id")
                                val parsed = PurchaseRecord(2)
                                parsed.productItemId = productItemId
                                parsed.orderId = orderId
                                parsed.paymentId = paymentId
                                record = parsed
                            } catch (ex: JSONException) {
                                LicenseStore.LOG.error(null, ex)
                            }
                        }
                        // A successfully parsed saved order also ends the job before the restore.
                        if (record != null) {
                            return
                        }
                    }
                    // Restore runs when there is no license info or no usable saved order, and
                    // only once LicenseInitChecker reports it is initialized.
                    if (LicenseInitChecker.isInitialized()) {
                        upgradePresenter.restorePurchases(false)
                    }
                } else {
                    val ex = Exception("Empty sku Price Info")
                    (skuCallback as IabItemsErrorHandler).onLoadFailed(ex)
                }
            }
            13 -> {
                val iabHelper = d as IabHelper
                val tokens = e as List<*>
                // Tokens are consumed one by one; a null token throws and stops the loop, while
                // earlier tokens have already been handed to the billing client.
                for (item in tokens) {
                    val token = item as String?
                    val listener = androidx.constraintlayout.core.state.a_2(token)
                    TokenParams.Builder()
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val params = TokenParams()
                    params.purchaseToken = token
                    // Each token gets its own listener built from that token.
                    iabHelper.billingClient.consume(params, listener)
                }
            }
            14 -> {
                (d as IabHelper.InventoryListener).onFailure(e as IabHelper.IabResult)
            }
            15 -> {
                val owner = d as HomeFeaturesView.FeatureClickListener
                val clickedView = e as View
                val homeFeaturesView = owner.homeFeaturesView
                // clickPending is cleared first, even when no listener is set.
                homeFeaturesView.clickPending = false
                if (homeFeaturesView.listener != null) {
                    val tag = clickedView.tag as HomeFeaturesView.FeatureHolder
                    val listener = homeFeaturesView.listener
                    val feature = tag.featureId
                    val fragment = (listener as ToolkitFeatureClickListener).fragment as HomeFragment
                    HomeFragment.LOG.debug("==> onFeatureClick: $feature")
                    // If the clicked feature has an item view, its red dot is hidden before
                    // launching.
                    val featureView = homeFeaturesView.itemViews.get(feature) as View?
                    if (featureView != null) {
                        (featureView.tag as HomeFeaturesView.FeatureHolder).redDot.visibility = View.GONE
                    }
                    // The click event is logged only when FeatureLauncher reports a successful
                    // launch.
                    if (FeatureLauncher.launch(fragment.activity, feature, null)) {
                        Analytics.getInstance().logEvent("CLK_HomeFragment_Grid", MapUtils.mapOf("from", "Home", "to", feature))
                    }
                }
            }
            16 -> {
                val owner = d as AntivirusAppsPresenter.ScanListener
                val result = e as ScanResult
                // A detached presenter has a null view, and then the scan result is dropped.
                val view = owner.presenter.view as AntivirusAppsView?
                if (view != null) {
                    view.onScanComplete(result)
                }
            }
            17 -> {
                val owner = d as BreakInAlertListPresenter
                val photoPaths = e as Map<*, *>
                // When CollectionUtils.isEmpty reports the map empty, nothing is saved and no
                // follow-up is posted.
                if (!CollectionUtils.isEmpty(photoPaths)) {
                    for (entry in photoPaths.entries) {
                        // Each key is a report id and each value the photo path stored for it.
                        owner.alertStore.savePhotoPath(entry.key as Long, entry.value as String)
                    }
                    owner.mainHandler.post(androidx.activity.d_2(owner, 13))
                }
            }
            18 -> {
                val owner = d as DisguiseLockPresenter
                val app = e as DisguiseLockApp
                val lockManager = owner.lockManager
                val packageName = app.packageName
                // A record with the same package name and the flag false is written; success is
                // judged by the number of rows updated.
                val record = DisguiseLockApp(packageName, false)
                var locked = true
                // Only when at least one row changes is the config-change notice with code 13 sent
                // and the follow-up task posted.
                if (lockManager.lockDao.update(record) > 0) {
                    ConfigChangeController.notifyConfigChanged(13, lockManager.context)
                } else {
                    locked = false
                }
                if (locked) {
                    owner.handler.post(PresenterTask(15, owner, app))
                } else {
                    DisguiseLockPresenter.LOG.error("Disguise lock app failed", null)
                }
            }
            19 -> {
                val source = d as NotificationCleanChecker.ResultSource
                // e may be null; it is logged together with the source's current result.
                NotificationCleanChecker.logResult(e as String?, source.getResult())
            }
            20 -> {
                val context = d as Context
                val file = e as FileRecord
                // The notification carries the file path and an HTML-formatted title built from
                // the file name and its size from FileSizeFormatter.format(1, size).
                NotificationReminderManager.getInstance(context)
                    .sendJunkCleanNotification(
                        file.path,
                        Html.fromHtml(context.getString(R.string.title_delete_installed_apk, file.name, FileSizeFormatter.format(1, file.size)))
                    )
            }
            21 -> {
                val owner = d as InitEngineActivity
                val item = e as EngineInitItem
                item.loading = false
                // Only adapter position 3 is refreshed, whatever item was passed in.
                owner.adapter.notifyItemChanged(3)
            }
            22 -> {
                val panel = d as ScreenshotListPanel
                val items = e as List<Nothing>
                // The transition is started before the new list is submitted so the layout change
                // it causes is animated with panel.transition.
                TransitionManager.beginDelayedTransition(panel.container, panel.transition)
                panel.adapter.submitList(items)
            }
            23 -> {
                val screenshotManager = d as ScreenshotManager
                val consumer = e as Consumer<Any?>
                val list = ArrayList<Any?>()
                val dao = screenshotManager.store
                // The window is half-open, from now minus 604,800,000 ms up to but not including
                // now; e.g. now = 1,000,000,000 gives 395,200,000 to 999,999,999.
                val currentTimeMillis = System.currentTimeMillis()
                // Items deleted within the last seven days
                val cursor = (dao.dbHelper as AppDatabaseHelper).readableDatabase
                    .query(
                        "screenshot_recycle_bin", null, "deleted_time >= ? AND deleted_time < ?",
                        arrayOf((currentTimeMillis - 7 * 86400000L).toString(), currentTimeMillis.toString()),
                        null, null, null
                    )
                // use closes the cursor even if reading a row throws.
                RecycleBinCursor(cursor).use { recycleCursor ->
                    if (recycleCursor.moveToFirst()) {
                        do {
                            list.add(recycleCursor.read())
                        } while (recycleCursor.moveToNext())
                    }
                }
                // The consumer gets an empty list when no rows fall in the window, and it is
                // called on whatever thread runs this task.
                consumer.accept(list)
            }
            24 -> {
                val owner = d as ScreenshotRecycleBinActivity
                val items = e as List<Nothing>
                // Exactly one of the empty view and the content is shown.
                owner.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                owner.mainView.visibility = if (!items.isEmpty()) View.VISIBLE else View.GONE
                val adapter = owner.adapter
                // The adapter is given the new data and refreshed before its checked state is
                // recomputed, and the buttons are updated last from that state.
                adapter.setData(items, false)
                adapter.notifyDataSetChanged()
                adapter.refreshCheckedState()
                owner.updateButtonsEnabled()
            }
            25 -> {
                val owner = d as WifiSecurityMainActivity
                val result = e as WifiScanResult
                // Only status 0 passes true for the last flag; every other status passes false.
                WifiSecurityMainActivity.setSecurityIcon(owner.netAccessStateImage, false, result.status == 0)
            }
            26 -> {
                // Break-in alert list: delete the chosen reports (id to photo path) and their
                // photos, then load the list again.
                val owner = d as BreakInAlertListPresenter
                val selected = e as Map<*, *>
                var deleted = 0
                for (entry in selected.entries) {
                    // Deleted row counts are summed over all selected ids.
                    deleted += owner.alertStore.breakInReportDao.delete(entry.key as Long)
                    val photoPath = entry.value as String?
                    if (photoPath != null) {
                        // A photo file is deleted even if its report row was not; the result of
                        // File.delete is not checked.
                        java.io.File(photoPath).delete()
                    }
                }
                // The list is reloaded only when at least one report row was deleted.
                if (deleted > 0) {
                    owner.mainHandler.post(androidx.activity.d_2(owner, 13))
                }
            }
            else -> {
                val wifiSecurityWhiteListPresenter = d as WifiSecurityWhiteListPresenter
                val record = e as WifiRecord
                val store = wifiSecurityWhiteListPresenter.controller
                val ssid = record.ssid
                // Every row whose SSID equals the record's ssid is deleted from
                // wifi_security_scan.
                val removed = (store.dao.dbHelper as AppDatabaseHelper).readableDatabase
                    .delete("wifi_security_scan", "SSID=? ", arrayOf(ssid)) > 0
                // The follow-up task is posted only when at least one row was removed.
                if (removed) {
                    wifiSecurityWhiteListPresenter.handler.post(e0_2(17, wifiSecurityWhiteListPresenter, record))
                }
            }
        }
    }
}
