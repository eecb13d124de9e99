/*
 * Runs one of many small deferred tasks, selected by `type`, with two untyped argument slots cast
 * to the classes that branch needs. Any `type` other than 0 to 16 is treated as the
 * whitelist-removal case. The branches cover several areas: SDK feature detection and preference
 * writes, event dispatch, and running a wrapped task that reports failure to a future. Others open
 * vendor permission guides or update toolkit, engine, permission and Wi-Fi screens from their
 * presenters. The screenshot branches query the media store and prune a presenter's image lists
 * under its lock. Callers must pair each `type` with arguments of exactly the cast classes, or
 * `run` throws `ClassCastException`.
 */
package com.applovin.exoplayer2.runnables

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import collection.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity
import concurrent.DelegatingFuture
import crashguard.CrashGuard
import engine.InitEngineItem as EngineItem
import events.Event
import events.EventHandler
import feature.FeatureLauncher
import feature.StoragePermissions
import listeners.ToolkitFeatureClickListener
import util.MapUtils
import ora.clean.ui.view.ToolkitGridView
import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter
import ora.lib.calvovia.model.ScreenshotImage
import ora.lib.calvovia.ui.presenter.ScreenshotMainPresenter
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter
import app.oblebex.view.UsageListView as PermissionManagerLabelView
import app.screenshot.ScreenshotManager
import screenshotfilter.ImageIdFilter as GroupImageIdFilter
import screenshotfilter.ImageIdFilter
import screenshotmodel.ScreenshotGroup
import contract.MainView as ScreenshotMainView
import app.me.ToolkitFragment
import permission.vendor.PermissionGuideUtil
import permission.vendor.OppoPermissionUtil
import permission.vendor.VendorPermissionUtil
import lp.RiskResult as SecurityState
import wifimodel.WifiNetwork as WifiWhiteListData
import contract.WifiSecurityView as WifiSecurityMainView
import wifiui.WifiSecurityWhiteListView
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList

/**
 * Unlike the three-argument runnable, the selector here is the first constructor parameter, so
 * positional Java calls must put `type` first.
 */
class MultiTaskRunnable(
    @JvmField val type: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The nullable casts pass null arguments straight to the static helper.
                g_2.a_2.d(arg1 as g_2.a_2?, arg2 as Exception?)
            }

            1 -> {
                com.applovin.exoplayer2.d.g_2.a_2.f(
                    arg1 as com.applovin.exoplayer2.d.g_2.a_2?,
                    arg2 as com.applovin.exoplayer2.d.g_2?
                )
            }

            2 -> {
                val context = arg1 as Context
                val logger = arg2 as com.facebook.appevents.n_2
                val eventParams = Bundle()
                // This array and the key array are parallel: index i of one must name the same kit
                // as index i of the other, and bit i of the mask stands for that kit.
                val featureClassNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val featureBundleKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var kitsBitmask = 0
                var i = 0
                val length = featureClassNames.size
                // If only the first two classes load, the bundle gets `core_lib_included`=1 and
                // `login_lib_included`=1 and the mask becomes 0b11, which is 3.
                while (i < length) {
                    val featureClassName = featureClassNames[i]
                    val featureKey = featureBundleKeys[i]
                    try {
                        // `Class.forName` with one argument also initializes the class when it is
                        // found, so static initializers of detected kits run here.
                        Class.forName(featureClassName)
                        eventParams.putInt(featureKey, 1)
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // Class not found.
                    }
                    ++i
                }
                val preferences = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    0
                )
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0. So an app with no kits present logs nothing on its first run, and
                // an unchanged set of kits is never reported twice.
                if (preferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    // The new mask is stored before logging, so a failure in the logging call does
                    // not cause a repeat report on the next run.
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger.f("fb_sdk_initialize", eventParams)
                }
            }

            3 -> {
                val key = arg1 as String
                val value = arg2 as String
                // The write is skipped entirely once `CrashGuard` has flagged this class, and any
                // throwable is routed to `CrashGuard` rather than escaping.
                if (!CrashGuard.isCrashing(com.facebook.appevents.w_2::class.java)) {
                    try {
                        if (!com.facebook.appevents.w_2.d.get()) {
                            com.facebook.appevents.w_2.a.b()
                        }
                        com.facebook.appevents.w_2.c.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.w_2::class.java, e)
                    }
                }
            }

            4 -> {
                // The handler is the entry's key, not its value; the value is ignored here.
                val entry = arg1 as Map.Entry<*, *>
                val event = arg2 as Event
                (entry.key as EventHandler).handle(event)
            }

            5 -> {
                val currentRunnable = arg1 as Runnable
                val future = arg2 as DelegatingFuture.Completer
                try {
                    // On an `Exception`, the completer is failed and the exception is rethrown so
                    // the executing thread also sees it. Errors are not caught, and success leaves
                    // the completer untouched in this branch.
                    currentRunnable.run()
                } catch (e: Exception) {
                    future.setException(e)
                    throw e
                }
            }

            6 -> {
                val permissionUtil = arg1 as PermissionGuideUtil
                val activity = arg2 as Activity
                // The settings screen is opened first and the guide second, so the guide is
                // started after the settings screen.
                permissionUtil.openPermissionSettings(activity)
                CommonGuideDialogActivity.startGuideByIndex(21, activity)
            }

            7 -> {
                val permissionUtil = arg1 as OppoPermissionUtil
                val activity = arg2 as Activity
                val logger = OppoPermissionUtil.logger
                // When supported, the two activity starts sit in separate try blocks, so the guide
                // still opens if the first screen cannot be started.
                if (permissionUtil.supported) {
                    try {
                        // Open Safe Center
                        val startMainIntent = Intent()
                        startMainIntent.action = "com.oppo.safe.permission.PermissionTopActivity"
                        activity.startActivity(startMainIntent)
                    } catch (e: Exception) {
                        logger.error("OppoPermissionUtil open safe center failed", e)
                    }

                    // Open the guide on a black background
                    val intent = Intent()
                    intent.component = ComponentName(
                        activity.packageName,
                        "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"
                    )
                    // `FLAG_ACTIVITY_NEW_TASK` launches the guide in a new task instead of the
                    // caller's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("SayWhat", 49)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", e)
                    }
                } else {
                    // open auto start settings page
                    val intent = Intent("android.intent.action.startup_manager")
                    try {
                        activity.startActivity(intent)
                        // The guide sits in the same try as the settings intent, so it is shown
                        // only if that intent started without throwing.
                        CommonGuideDialogActivity.startGuideByIndex(
                            3,
                            activity
                        )
                    } catch (e: java.lang.Exception) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", e)
                    }
                }
            }

            8 -> {
                val permissionUtil = arg1 as VendorPermissionUtil
                val context = arg2 as Activity
                // start anti killed tutorials
                val intent = Intent(context, VivoAntiKilledGuideDialogActivity::class.java)
                context.startActivity(intent)
            }

            9 -> {
                val listener = arg1 as ToolkitGridView.ItemClickListener
                val v = arg2 as View
                // Grid view that owns the click listener
                val gridView = listener.gridView
                // The pending flag is cleared before the listener check, so it resets even when no
                // listener is attached.
                gridView.clickPending = false
                if (gridView.listener != null) {
                    val tag = v.tag as ToolkitGridView.ToolkitHolder
                    val featureId = tag.featureKey
                    val fragment =
                        (gridView.listener as ToolkitFeatureClickListener).fragment as ToolkitFragment
                    ToolkitFragment.LOG.debug("==> onFeatureClick" + featureId)
                    // The click is counted in analytics only when `launch` returns true.
                    if (FeatureLauncher.launch(fragment.activity, featureId, null)) {
                        Analytics.getInstance().logEvent(
                            "CLK_ToolkitFragment_Tool",
                            MapUtils.mapOf("from", "Toolkit", "to", featureId)
                        )
                    }
                }
            }

            10 -> {
                val activity = arg1 as InitEngineActivity
                val toolkitItem = arg2 as EngineItem
                // Only adapter position 0 is refreshed, so the engine item is expected to be shown
                // in the first row.
                toolkitItem.loading = false
                activity.adapter.notifyItemChanged(0)
            }

            11 -> {
                // If the presenter has no view attached, the safe call skips the update and the
                // usage list is dropped.
                val presenter = arg1 as `PermissionManagerLabelPresenter`
                val apps = arg2 as List<listitems.UsageItem>
                (presenter.view as PermissionManagerLabelView?)?.showUsages(apps)
            }

            12 -> {
                val manager = arg1 as ScreenshotManager
                val consumer = arg2 as Consumer<List<ScreenshotImage>>
                // On API 30 and above, access is decided by `StoragePermissions`; below that, by
                // the `WRITE_EXTERNAL_STORAGE` grant. Without access the consumer still gets a
                // list, but an empty one.
                val hasPermission: Boolean = if (Build.VERSION.SDK_INT >= 30) {
                    StoragePermissions.hasStoragePermission(manager.appContext)
                } else {
                    ContextCompat.checkSelfPermission(
                        manager.appContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                val outputList: MutableList<ScreenshotImage> = LinkedList()
                if (hasPermission) {
                    // Only rows whose bucket display name equals the screenshot directory are
                    // returned. `use` closes the cursor, and a null or empty cursor leaves the
                    // list empty.
                    manager.appContext.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?",
                        arrayOf<String>(ScreenshotManager.SCREENSHOT_DIRECTORY),
                        null
                    ).use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnCount = cursor.columnCount
                            if (columnCount > 0) {
                                do {
                                    val cursorInfo = JsonObject()
                                    // Each column becomes a JSON property named after it. Blob and
                                    // null columns are skipped, so Gson leaves the matching fields
                                    // at their defaults.
                                    for (i in 0 until columnCount) {
                                        val columnName = cursor.getColumnName(i)
                                        val columnType = cursor.getType(i)
                                        when (columnType) {
                                            Cursor.FIELD_TYPE_STRING -> cursorInfo.addProperty(
                                                columnName,
                                                cursor.getString(i)
                                            )

                                            Cursor.FIELD_TYPE_FLOAT -> cursorInfo.addProperty(
                                                columnName,
                                                cursor.getDouble(i)
                                            )

                                            Cursor.FIELD_TYPE_INTEGER -> cursorInfo.addProperty(
                                                columnName,
                                                cursor.getLong(i)
                                            )

                                            else -> {}
                                        }
                                    }
                                    val image = Gson().fromJson(
                                        cursorInfo,
                                        ScreenshotImage::class.java
                                    )
                                    // The extension check is case sensitive: "a.png" is kept,
                                    // while "a.PNG" or "a.jpeg" is dropped. Rows with an empty
                                    // data path are dropped too.
                                    if (!TextUtils.isEmpty(image.data) && (image.data.endsWith(
                                            ".png"
                                        ) || image.data.endsWith(".jpg"))
                                    ) {
                                        outputList.add(image)
                                    }
                                } while (cursor.moveToNext())
                            }
                        }
                    }
                }
                // Return ScreenshotImage objects in new list
                consumer.accept(ArrayList(outputList))
            }

            13 -> {
                val presenter = arg1 as `ScreenshotMainPresenter`
                val ids = arg2 as Set<String>
                // Locking the presenter keeps these list edits from interleaving with other code
                // that synchronizes on it. The lists are cleared and refilled in place, so anyone
                // holding the same list objects sees the result.
                synchronized(presenter) {
                    // Remove deleted images from the image list
                    val remainingImages = CollectionUtils.filter(presenter.images, ImageIdFilter(ids, 0))
                    presenter.images.clear()
                    presenter.images.addAll(remainingImages)

                    // Remove deleted images from each group, dropping emptied groups
                    val selectedImagesIterator = presenter.selectedImages.listIterator()
                    while (selectedImagesIterator.hasNext()) {
                        val group = selectedImagesIterator.next() as ScreenshotGroup

                        val images = CollectionUtils.filter(group.images, GroupImageIdFilter(ids, 0))
                        if (images.isEmpty()) {
                            selectedImagesIterator.remove()
                        } else {
                            group.images.clear()
                            group.images.addAll(images)
                        }
                    }

                    // Remove deleted ids from the selection
                    for (id in ids) {
                        presenter.selectedIds.remove(id)
                    }

                    // Update view
                    val view = presenter.view as ScreenshotMainView?
                    if (view != null) {
                        // The count reported is the number of ids passed in, not how many images
                        // were actually removed; three ids with one unknown still report 3.
                        view.onImagesDeleted(ids.size)
                        // `unmodifiableList` wraps the presenter's list without copying it, so the
                        // view reads later changes to it but cannot modify it.
                        view.showGroups(Collections.unmodifiableList(presenter.selectedImages) as List<ScreenshotGroup>)
                    }
                }
            }

            14 -> {
                val activity = arg1 as WifiSecurityMainActivity
                val state = arg2 as SecurityState
                // The icon's third argument is true only when the result status is exactly 0;
                // every other status passes false.
                WifiSecurityMainActivity.setSecurityIcon(
                    activity.sslStripStateImage,
                    false,
                    state.status == 0
                )
            }

            15 -> {
                val onDataListener = arg1 as WifiSecurityMainPresenter.DataSource
                val listener = arg2 as Consumer<List<String>>
                // The consumer is handed to the data source, which decides when and on which
                // thread it is called.
                onDataListener.load(listener)
            }

            16 -> {
                val presenter = arg1 as `WifiSecurityMainPresenter`
                val state = arg2 as SecurityState
                // With no view attached the result is silently dropped.
                val view = presenter.view as WifiSecurityMainView?
                view?.onSslSplitChecked(state)
            }

            else -> {
                val presenter = arg1 as `WifiSecurityWhiteListPresenter`
                val state = arg2 as WifiWhiteListData
                // As in the other presenter branches, a missing view skips the callback.
                val view = presenter.view as WifiSecurityWhiteListView?
                view?.onEntryRemoved(state)
            }
        }
    }
}
