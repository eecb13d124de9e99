/*
 * Runs one of several unrelated deferred actions, chosen by `type`, with the three untyped
 * argument slots cast to whatever that branch expects. The caller must therefore pair each `type`
 * with arguments of the matching classes and order, or `run` fails with a `ClassCastException`.
 * The longest branch refreshes cached app settings and gatekeepers in shared preferences. If
 * automatic event logging is enabled, it then queues activation work and starts lifecycle
 * tracking. It finishes by publishing a success or error status. The other branches forward to
 * login completion, session handling, dialog display or page-event listeners.
 */
package com.applovin.exoplayer2.runnables

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.applovin.exoplayer2.b.d0_2
import autologging.AutoLogger
import autologging.LifecycleTracker
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import crashguard.CrashGuard
import pending.PendingActionFragment
import ondevice.InstallEventTask
import ondevice.OnDeviceProcessing
import org.json.JSONException
import org.json.JSONObject
import pagetracking.PageEventDispatcher
import sdkcore.InstallPublishException
import sdkcore.SdkEnvironment
import sdkcore.UserSettings

/**
 * Any `type` outside 0 to 5 falls through to the page-event branch, so an unknown value is never
 * rejected; it is read as that branch's arguments.
 */
class MultiActionRunnable(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val type: Int
) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The casts are nullable, so null arguments are passed through unchanged to the
                // static helper.
                g_2.a_2.f(
                    arg1 as g_2.a_2?,
                    arg2 as com.applovin.exoplayer2.v_2?,
                    arg3 as com.applovin.exoplayer2.c.h_2?
                )
            }

            1 -> {
                com.applovin.exoplayer2.d.g_2.a_2.a(
                    arg1 as com.applovin.exoplayer2.d.g_2.a_2?,
                    arg2 as com.applovin.exoplayer2.d.g_2?,
                    arg3 as Exception?
                )
            }

            2 -> {
                // These casts are non-null, so a null context, key or application id throws before
                // any preference is touched.
                val context = arg1 as Context
                val settingsKey = arg2 as String
                val applicationId = arg3 as String
                var cachedSettings: com.facebook.internal.o_2? = null

                // Parse the cached app settings before overwriting them with fresh ones
                val appSettingsSharedPrefs = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    0
                )
                // A missing entry comes back as null because null is the default passed to
                // `getString`.
                val cachedSettingsString = appSettingsSharedPrefs.getString(settingsKey, null)
                if (!com.facebook.internal.d0_2.z(cachedSettingsString)) {
                    // `checkNotNull` throws `IllegalStateException` if the string is null, which
                    // keeps the `JSONObject` constructor from receiving null.
                    checkNotNull(cachedSettingsString)
                    // Malformed cached JSON becomes null rather than an exception, so a corrupt
                    // cache entry is skipped and the fresh fetch below still runs.
                    val cachedSettingsJSON: JSONObject? = try {
                        JSONObject(cachedSettingsString)
                    } catch (ex: JSONException) {
                        null
                    }
                    if (cachedSettingsJSON != null) {
                        // The cached settings object is kept only so its message can be read after
                        // the cache entry has been overwritten.
                        cachedSettings = com.facebook.internal.p_2.d(applicationId, cachedSettingsJSON)
                    }
                }

                val settingsJSON = com.facebook.internal.p_2.a()
                // The fresh JSON goes through the same call as the cached copy and its return
                // value is dropped. It is then written over the old entry, so the next run
                // compares against this copy.
                com.facebook.internal.p_2.d(applicationId, settingsJSON)
                appSettingsSharedPrefs.edit()
                    .putString(settingsKey, settingsJSON.toString())
                    .apply()

                if (cachedSettings != null) {
                    val updateMessage = cachedSettings.j
                    // The static flag is set before logging and never cleared here, so the message
                    // is logged at most once per process even if this branch runs again.
                    if (!com.facebook.internal.p_2.g && updateMessage != null && updateMessage.length > 0) {
                        com.facebook.internal.p_2.g = true
                        Log.w(com.facebook.internal.p_2.b, updateMessage)
                    }
                }

                val gateKeepersJSON = com.facebook.internal.n_2.a()
                val gateKeepersContext = SdkEnvironment.getApplicationContext()
                // For an application id of "123" the key becomes
                // "com.facebook.internal.APP_GATEKEEPERS.123", so each app id gets its own entry
                // in the same preferences file.
                val gateKeepersKey = String.format(
                    "com.facebook.internal.APP_GATEKEEPERS.%s",
                    applicationId
                )
                gateKeepersContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0)
                    .edit()
                    .putString(gateKeepersKey, gateKeepersJSON.toString())
                    .apply()
                com.facebook.internal.n_2.d(applicationId, gateKeepersJSON)

                val applicationContext = SdkEnvironment.getApplicationContext()
                val appId = SdkEnvironment.getApplicationId()
                if (UserSettings.isAutoLogAppEventsEnabled()) {
                    if (applicationContext is Application) {
                        if (!SdkEnvironment.isInitialized()) {
                            // The exception leaves `run`, so the remaining steps of this branch,
                            // including the status update at the end, are skipped.
                            throw InstallPublishException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!com.facebook.appevents.c_2.e) {
                            // The executor is created on demand when none exists yet;
                            // `checkNotNull` then throws if it is still missing.
                            if (com.facebook.appevents.n_2.b() == null) {
                                com.facebook.appevents.n_2.a_2.d()
                            }
                            val executor = checkNotNull(com.facebook.appevents.n_2.b())
                            executor.execute(com.facebook.appevents.b_2(0))
                        }
                        // Each guarded block is skipped once its class has been flagged by
                        // `CrashGuard`. Any throwable inside it is handed to `CrashGuard` instead
                        // of escaping `run`.
                        if (!CrashGuard.isCrashing(com.facebook.appevents.w_2::class.java)) {
                            try {
                                if (!com.facebook.appevents.w_2.d.get()) {
                                    com.facebook.appevents.w_2.a.b()
                                }
                            } catch (ex: Throwable) {
                                CrashGuard.handleThrowable(com.facebook.appevents.w_2::class.java, ex)
                            }
                        }
                        if (!CrashGuard.isCrashing(SdkEnvironment::class.java)) {
                            try {
                                val appContext = applicationContext.applicationContext
                                SdkEnvironment.getExecutor().execute(d0_2(2, appContext, appId))
                                // The on-device install task has its own try, so its failure is
                                // recorded against `OnDeviceProcessing` and does not flag
                                // `SdkEnvironment`.
                                if (com.facebook.internal.l_2.c(com.facebook.internal.l_2.b_2.OnDeviceEventProcessing)
                                    && OnDeviceProcessing.isSupported()
                                    && !CrashGuard.isCrashing(OnDeviceProcessing::class.java)
                                ) {
                                    try {
                                        val onDeviceContext = SdkEnvironment.getApplicationContext()
                                        SdkEnvironment.getExecutor().execute(InstallEventTask(onDeviceContext, appId))
                                    } catch (ex: Throwable) {
                                        CrashGuard.handleThrowable(OnDeviceProcessing::class.java, ex)
                                    }
                                }
                            } catch (ex: Throwable) {
                                CrashGuard.handleThrowable(SdkEnvironment::class.java, ex)
                            }
                        }
                        // Tracking starts right after the tasks are queued, not after they finish,
                        // because they run later on the executor.
                        LifecycleTracker.startTracking(applicationContext, appId)
                    } else {
                        Log.w(
                            AutoLogger.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }

                // This runs whether or not auto logging is enabled. The status is SUCCESS only if
                // the settings map now holds an entry for this application id.
                com.facebook.internal.p_2.e.set(
                    if (com.facebook.internal.p_2.d.containsKey(applicationId))
                        com.facebook.internal.p_2.a_2.SUCCESS
                    else
                        com.facebook.internal.p_2.a_2.ERROR
                )
                com.facebook.internal.p_2.a.e()
            }

            3 -> {
                val handler = arg1 as CustomTabLoginMethodHandler
                val request = arg2 as LoginClient.Request
                val values = arg3 as Bundle
                try {
                    // If `k` throws `InstallPublishException`, `p` is called with the exception
                    // and no values. Other exception types propagate out of `run`.
                    handler.k(values, request)

                    handler.p(request, values, null)
                } catch (ev: InstallPublishException) {
                    handler.p(request, null, ev)
                }
            }

            4 -> {
                val sessionManager = arg1 as SessionManager?
                val context = arg2 as Context?
                val perfSession = arg3 as PerfSession?
                SessionManager.b(sessionManager, context, perfSession)
            }

            5 -> {
                // The dialog is shown through the fragment's child fragment manager, so it is tied
                // to that fragment's lifecycle. A null tag is accepted.
                val fragment = arg1 as PendingActionFragment
                val dialog = arg2 as DialogFragment
                val tag = arg3 as String?
                dialog.show(fragment.childFragmentManager, tag)
            }

            else -> {
                val impl = arg1 as PageEventDispatcher
                val context = arg2 as Context?
                val mPageName = arg3 as String?
                var hasNotify = false
                // Every listener is called. `hasNotify` tells each one whether an earlier listener
                // returned true, and it stays true once set. If three listeners return false,
                // true, false, they receive false, false, true in that order.
                val listIterator = impl.listeners.iterator()
                while (listIterator.hasNext()) {
                    val listener = listIterator.next() as PageEventDispatcher.Listener
                    val result = listener.onPageEvent(context, mPageName, hasNotify)
                    if (hasNotify || result) {
                        hasNotify = true
                    }
                }
            }
        }
    }
}
