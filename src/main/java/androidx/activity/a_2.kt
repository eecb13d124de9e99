/*
 * Runs one small deferred task picked by an integer code: each a_2 holds an object d and a code c,
 * and run() casts d to the type that code expects and does that branch's work on the calling
 * thread. Many branches are brief UI, storage or cleanup steps for activities, presenters and
 * services, such as finishing an antivirus scan, clearing locked apps or break-in reports, or
 * writing a string queue into SharedPreferences. Code 3 is the longest: it turns a GraphRequest's
 * parameters into CAPI event maps, appends them to CapiSender's shared queue capped at 1000, and
 * POSTs up to 10 of them to the dataset's events URL, passing the outcome to CapiResponseHandler.
 * Code 7 lays out a fast-scroller's track, thumb and text popup inside its parent, and code 21
 * reposts itself every 500 ms while a page is loading.
 */
package androidx.activity

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.math.MathUtils
import app.lock.AppLockManager
import applockcore.BreakInAlertController as BreakInAlertManager
import capi.AppEventField
import capi.AppEventType
import capi.CapiResponseHandler
import capi.CapiSender
import capi.CapiTransformer
import capi.CustomEventField
import capi.CustomEventSection
import clean.master.battery.antivirus.ora.R
import com.adtiny.core.d_2
import com.applovin.exoplayer2.a.i0_2
import com.facebook.GraphRequest
import com.facebook.appevents.j_2
import com.facebook.appevents.q_2
import com.facebook.internal.d0_2
import com.facebook.internal.k_2
import com.facebook.internal.u_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.inmobi.media.cu
import database.AppDatabaseHelper
import errors.ErrorFormatter
import org.greenrobot.eventbus.EventBus
import fastscroll.FastScroller
import fastscroll.PopupTextProvider
import fastscroll.RecyclerViewHelper
import guard.CrashGuard
import home.HomeSection
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.Objects
import junkclean.PrepareScanJunkView
import app.main.AppOpenInterstitialTimer as AppBackToFrontHandler
import app.main.LandingAppOpenTimer
import common.ErrorReporter
import logbehavior.LogBehavior
import notificationevents.NotificationCleanedEvent
import ora.lib.antivirus.ui.activity.AntivirusMainActivity
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity
import ora.lib.applock.config.ConfigChangeController
import ora.lib.applock.ui.activity.AppLockDeveloperActivity
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity
import ora.lib.junkclean.ui.presenter.PrepareScanJunkPresenter
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter
import ora.lib.notificationclean.ui.activity.NotificationCleanGuideActivity
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity
import ora.lib.oblebex.ui.activity.WebBrowserActivity
import ora.lib.toolbar.service.ToolbarService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import contract.ScreenshotRecycleBinPresenterContract
import result.ScanResultSummary as ResultMessage
import mvp.view.SpeedTestViewContract as NetworkSpeedTestView
import storage.PersistedQueue
import app.perf.dispatch.DispatchRunnable as IndexedTask
import storage.FileUtils
import utils.DeviceUtils
import app.ui.callbacks.PrepareScanAdListener as PrepareScanAdCallback
import callbacks.ShowScanResultRunnable as ScanTask

/**
 * Pairs a target object d with a selector code c; the caller must pass the object type that the
 * code's branch casts to, or the cast throws ClassCastException when run() executes.
 */
class a_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Runnable {
    /**
     * All work happens inline on whatever thread runs this Runnable; nothing here switches
     * threads, so the blocking HTTP call in code 3 and the database deletes in codes 10 and 11 run
     * there too.
     */
    override fun run() {
        // Codes 0 through 21 each have their own branch; any other value falls to the else branch,
        // which expects a ToolbarService.
        when (c) {
            0 -> (d as ComponentActivity).invalidateOptionsMenu()
            1 -> com.applovin.exoplayer2.m.a.i_2.a(d as com.applovin.exoplayer2.m.a.i_2)
            2 -> {
                val reason = d as q_2
                // When CrashGuard reports j_2 as disabled the branch does nothing; otherwise any
                // Throwable from the call goes to CrashGuard.handleThrowable instead of escaping
                // run().
                if (!CrashGuard.isDisabled(j_2::class.java)) {
                    try {
                        j_2.d(reason)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(j_2::class.java, e)
                    }
                }
            }

            3 -> {
                val the = d as GraphRequest
                // Stays null when the request has no path, which then counts as the malformed-path
                // case handled by the else branch at the end.
                var graphPathPieces: List<String>? = null
                val graphPath = the.b
                if (graphPath != null) {
                    // For example a path "x/y" splits into ["x", "y"] and goes on, while "x" or
                    // "x/y/z" give one or three pieces and take the else branch.
                    graphPathPieces = graphPath.split("/")
                }
                val behaviour = LogBehavior.DEVELOPER_ERRORS
                // Exactly two path pieces are required; anything else only passes the request to
                // the DEVELOPER_ERRORS call below and sends nothing.
                if (graphPathPieces != null && graphPathPieces.size == 2) {
                    val capiUrl: String
                    try {
                        // A null CapiSender.credentials is turned into
                        // UninitializedPropertyAccessException so the catch below handles it; the
                        // branch then returns without queuing or sending anything.
                        val credentials = CapiSender.credentials
                            ?: throw UninitializedPropertyAccessException("lateinit property credentials has not been initialized")
                        // With baseUrl B and datasetId D the target becomes B/capi/D/events.
                        capiUrl =
                            "${credentials.baseUrl}/capi/${credentials.datasetId}/events"
                    } catch (ex: UninitializedPropertyAccessException) {
                        u_2.a_2.b(
                            behaviour,
                            "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s",
                            ex
                        )
                        // Returning here keeps this request's events out of CapiSender's queue, so
                        // nothing from it is sent by later runs either.
                        return
                    }

                    val appEvents = LogBehavior.APP_EVENTS
                    val graphObject = the.c
                    // Stays null unless an install event or at least one custom event is built;
                    // null ends the branch at the check after the transformation.
                    var events: List<Map<String, Any?>>? = null
                    if (graphObject != null) {
                        val parameters: MutableMap<String, Any?> =
                            d0_2.g(graphObject).toMutableMap()
                        parameters["custom_events"] = the.e as Any
                        // Builds a "key : value" listing, one pair per line with the platform line
                        // separator, used only for the APP_EVENTS call that follows.
                        val requestData = StringBuilder()
                        for (key in parameters.keys) {
                            requestData.append(key)
                            requestData.append(" : ")
                            requestData.append(parameters[key])
                            requestData.append(System.getProperty("line.separator"))
                        }
                        u_2.a_2.b(
                            appEvents,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n",
                            requestData
                        )

                        // userData and appData collect fields routed through
                        // CapiTransformer.appEventFieldMapping, commonFields keeps keys that equal
                        // some CommonField raw value, and customEvents receives one map per parsed
                        // custom event.
                        val userData = LinkedHashMap<String, Any?>()
                        val appData = LinkedHashMap<String, Any?>()
                        val customEvents = ArrayList<Map<String, Any?>>()
                        val commonFields = LinkedHashMap<String, Any?>()
                        // Only the two literal event names are recognised; any other value becomes
                        // OTHER, which skips all transformation and leaves events null so nothing
                        // is queued.
                        val eventType = when (parameters["event"] as String) {
                            "MOBILE_APP_INSTALL" -> AppEventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> AppEventType.CUSTOM
                            else -> AppEventType.OTHER
                        }
                        if (eventType != AppEventType.OTHER) {
                            for ((key, value) in parameters) {
                                // Each key is matched against the AppEventField raw values by a
                                // linear search; a key with no match falls to the else branch,
                                // where common fields and custom_events are handled.
                                val field = AppEventField.values().firstOrNull { it.rawValue == key }
                                if (field != null) {
                                    val sectionField = CapiTransformer.appEventFieldMapping[field]
                                    if (sectionField != null) {
                                        // Routing uses the section's ordinal: 0 sends the field to
                                        // userData, 1 to appData, and a field in any other section
                                        // is dropped.
                                        val section = sectionField.section.ordinal
                                        if (section == 0) {
                                            // USER_DATA arrives as a JSON string whose entries are
                                            // merged flat into userData; a string that fails to
                                            // parse contributes nothing, and the remaining
                                            // parameters are still processed.
                                            if (field == AppEventField.USER_DATA) {
                                                try {
                                                    userData.putAll(d0_2.g(JSONObject(value as String)))
                                                } catch (e: JSONException) {
                                                    u_2.a_2.b(
                                                        appEvents,
                                                        "AppEventsConversionsAPITransformer",
                                                        "\n transformEvents JSONException: \n%s\n%s",
                                                        value, e
                                                    )
                                                }
                                            } else {
                                                // Other user fields are stored under the mapped CAPI
                                                // field's raw name, so the parameter key is renamed
                                                // rather than copied as is.
                                                val capiField =
                                                    CapiTransformer.appEventFieldMapping[field]?.field
                                                if (capiField != null) {
                                                    userData[capiField.rawValue] = value
                                                }
                                            }
                                        } else if (section == 1) {
                                            val capiField =
                                                CapiTransformer.appEventFieldMapping[field]?.field
                                            if (capiField != null) {
                                                appData[capiField.rawValue] = value
                                            }
                                        }
                                    }
                                } else {
                                    // The custom_events string is parsed only for CUSTOM events;
                                    // in every other case the key survives only if it equals a
                                    // CommonField raw value, and all other keys are dropped.
                                    val isCustomEvents = key == "custom_events"
                                    val isString = value is String
                                    if (eventType != AppEventType.CUSTOM || !isCustomEvents || !isString) {
                                        val commonField = CapiTransformer.CommonField.values()
                                            .firstOrNull { it.rawValue == key }
                                        if (commonField != null) {
                                            commonFields[key] = value
                                        }
                                    } else {
                                        val appEventsJson = value as String
                                        // Parsed events collect in a local list first, so a JSON
                                        // failure midway leaves customEvents untouched instead of
                                        // half filled.
                                        val rawEvents = ArrayList<Map<String, Any?>>()
                                        var parsed = true
                                        try {
                                            // The outer JSON array is first turned into a sequence
                                            // of strings, and each string is then parsed as its
                                            // own JSON object.
                                            for (eventJson in d0_2.f(JSONArray(appEventsJson))) {
                                                rawEvents.add(d0_2.g(JSONObject(eventJson)))
                                            }
                                        } catch (e: JSONException) {
                                            u_2.a_2.b(
                                                appEvents,
                                                "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s",
                                                appEventsJson, e
                                            )
                                            parsed = false
                                        }
                                        // An empty array or a parse failure adds nothing, so a
                                        // CUSTOM request without usable events ends with events
                                        // null and nothing sent.
                                        if (parsed && rawEvents.isNotEmpty()) {
                                            val transformedEvents = ArrayList<Map<String, Any?>>()
                                            for (rawEvent in rawEvents) {
                                                val customData = LinkedHashMap<String, Any?>()
                                                val event = LinkedHashMap<String, Any?>()
                                                // Each raw key must match a CustomEventField and
                                                // have an entry in customEventFieldMapping; keys
                                                // failing either test are skipped without any
                                                // report.
                                                for (eventKey in rawEvent.keys) {
                                                    val eventField = CustomEventField.values()
                                                        .firstOrNull { it.rawValue == eventKey }
                                                    val mapping = if (eventField != null) {
                                                        CapiTransformer.customEventFieldMapping[eventField]
                                                    } else {
                                                        null
                                                    }
                                                    if (eventField == null || mapping == null) {
                                                        continue
                                                    }
                                                    val capiField = mapping.field
                                                    val eventSection = mapping.section
                                                    // A mapping with a section nests the value, and only
                                                    // CUSTOM_DATA is collected, into the custom_data
                                                    // map; mappings without a section become top-level
                                                    // fields of the event.
                                                    if (eventSection != null) {
                                                        if (eventSection == CustomEventSection.CUSTOM_DATA) {
                                                            // The raw value passes through
                                                            // CapiTransformer.convertValue together with its
                                                            // original key before it is stored under the CAPI
                                                            // name.
                                                            customData[capiField.rawValue] =
                                                                CapiTransformer.convertValue(
                                                                    rawEvent[eventKey] as Any,
                                                                    eventKey
                                                                ) as Any
                                                        }
                                                    } else {
                                                        try {
                                                            val fieldName = capiField.rawValue
                                                            // An EVENT_NAME found in eventNameMapping is
                                                            // replaced by the mapped raw value, and one mapped
                                                            // to null becomes an empty string; names not in the
                                                            // mapping pass through unchanged.
                                                            if (eventField == CustomEventField.EVENT_NAME &&
                                                                rawEvent[eventKey] as String? != null
                                                            ) {
                                                                var eventName = rawEvent[eventKey] as String
                                                                val eventNames = CapiTransformer.eventNameMapping
                                                                if (eventNames.containsKey(eventName)) {
                                                                    val mappedName = eventNames[eventName]
                                                                    eventName = if (mappedName == null) "" else mappedName.rawValue
                                                                }
                                                                event[fieldName] = eventName
                                                                // continue skips the EVENT_TIME test, which cannot
                                                                // match once the field is EVENT_NAME.
                                                                continue
                                                            }
                                                            // These casts throw ClassCastException when the
                                                            // stored value has another type; the catch below
                                                            // reports it and drops only that field, while the
                                                            // rest of the event is kept.
                                                            if (eventField == CustomEventField.EVENT_TIME &&
                                                                rawEvent[eventKey] as Int? != null
                                                            ) {
                                                                event[fieldName] =
                                                                    CapiTransformer.convertValue(
                                                                        rawEvent[eventKey] as Any,
                                                                        eventKey
                                                                    ) as Any
                                                            }
                                                        } catch (e: ClassCastException) {
                                                            u_2.a_2.b(
                                                                appEvents,
                                                                "AppEventsConversionsAPITransformer",
                                                                "\n transformEvents ClassCastException: \n %s ",
                                                                ErrorFormatter.format(e)
                                                            )
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when at least one
                                                // CUSTOM_DATA field was found, and an event with no
                                                // mapped keys is still added as an empty map.
                                                if (customData.isNotEmpty()) {
                                                    event["custom_data"] = customData
                                                }
                                                transformedEvents.add(event)
                                            }
                                            customEvents.addAll(transformedEvents)
                                        }
                                    }
                                }
                            }
                        }
                        // commonData holds what every outgoing event shares: action_source fixed
                        // to "app", the user and app data maps, and the matched common fields,
                        // which are put last and so overwrite earlier entries with the same key.
                        if (eventType != AppEventType.OTHER) {
                            val installTimestamp = parameters["install_timestamp"]
                            val commonData = LinkedHashMap<String, Any?>()
                            commonData["action_source"] = "app"
                            commonData["user_data"] = userData
                            commonData["app_data"] = appData
                            commonData.putAll(commonFields)
                            when (eventType) {
                                // An install event needs install_timestamp; without it events
                                // stays null and nothing is queued, otherwise exactly one event
                                // named MobileAppInstall is built with that timestamp as
                                // event_time.
                                AppEventType.MOBILE_APP_INSTALL -> if (installTimestamp != null) {
                                    val installEvent = LinkedHashMap<String, Any?>()
                                    installEvent.putAll(commonData)
                                    installEvent["event_name"] = "MobileAppInstall"
                                    installEvent["event_time"] = installTimestamp
                                    events = listOf(installEvent)
                                }

                                // Each custom event is laid over a copy of the shared fields, so a
                                // key present in both keeps the custom event's value.
                                AppEventType.CUSTOM -> if (customEvents.isNotEmpty()) {
                                    val mergedEvents = ArrayList<Map<String, Any?>>()
                                    for (customEvent in customEvents) {
                                        val mergedEvent = LinkedHashMap<String, Any?>()
                                        mergedEvent.putAll(commonData)
                                        mergedEvent.putAll(customEvent)
                                        mergedEvents.add(mergedEvent)
                                    }
                                    events = mergedEvents
                                }

                                else -> {}
                            }
                        }
                    }
                    // Reached with null for OTHER events, a missing install timestamp, no custom
                    // events, or a request without a graph object; none of these touch the queue.
                    if (events == null) {
                        return
                    }

                    // CapiSender's list is shared across runs, so the new events join any left by
                    // earlier calls, oldest first.
                    CapiSender.getTransformedEvents().addAll(events)
                    // Keep only the newest 1000 queued events
                    val origEventsToDrop = Math.max(0, CapiSender.getTransformedEvents().size - 1000)
                    if (origEventsToDrop > 0) {
                        // drop returns a new list, so the shared queue is replaced rather than
                        // trimmed in place.
                        CapiSender.transformedEvents = CapiSender.getTransformedEvents()
                            .drop(origEventsToDrop) as MutableList<Map<String, Any?>>
                    }
                    // At most 10 events are sent per request
                    val eventsToSend = Math.min(CapiSender.getTransformedEvents().size, 10)
                    // toList copies the slice before the next line clears that range, because a
                    // subList is only a view of the queue.
                    val subList =
                        CapiSender.getTransformedEvents().subList(0, eventsToSend - 1 + 1).toList()
                    // The sent events leave the queue before the request is made; from here on
                    // only the copied subList and the response handler built over it hold them.
                    CapiSender.getTransformedEvents().subList(0, eventsToSend).clear()

                    val capiRequestBody = JSONArray(subList)

                    val json = JSONObject()
                    json.put("data", capiRequestBody)
                    // Credentials are read again for the access key; the earlier lookup already
                    // returned when they were missing.
                    val credentials = CapiSender.credentials
                        ?: throw UninitializedPropertyAccessException("lateinit property credentials has not been initialized")
                    json.put("accessKey", credentials.accessKey)

                    // The copy is reparsed from the string, so replacing accessKey with
                    // "<redacted>" leaves the body that is actually sent untouched.
                    val loggedJson = JSONObject(json.toString())
                    if (loggedJson.has("accessKey")) {
                        loggedJson.put("accessKey", "<redacted>")
                    }
                    u_2.a_2.b(
                        appEvents,
                        "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        capiUrl, the, loggedJson.toString(2)
                    )

                    val requestBody = json.toString()
                    val headers = Collections.singletonMap("Content-Type", "application/json")
                    // The handler is built over the copied batch so it receives exactly the events
                    // in this request.
                    val responseHandler = CapiResponseHandler(subList)
                    var connection: HttpURLConnection? = null
                    try {
                        // The connection is wrapped by FirebasePerfUrlConnection.instrument, the
                        // Firebase Performance hook, then cast to HttpURLConnection for the
                        // method, headers and timeout set below.
                        connection = FirebasePerfUrlConnection.instrument(
                            URL(capiUrl).openConnection()
                        ) as HttpURLConnection
                        connection.requestMethod = "POST"
                        for (header in headers.keys) {
                            connection.setRequestProperty(header, headers[header])
                        }
                        // doOutput becomes true because the method was just set to POST; a request
                        // body can only be written with it enabled.
                        connection.doOutput =
                            connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                        // Only the connect timeout is set, to 60 seconds; reading the response
                        // uses HttpURLConnection's default.
                        connection.connectTimeout = 60000
                        val outputStream: OutputStream = BufferedOutputStream(connection.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                        // Closing the writer in finally releases the stream even when the write
                        // throws, and the exception then reaches the catches below.
                        try {
                            writer.write(requestBody)
                            writer.flush()
                        } finally {
                            writer.close()
                        }
                        outputStream.close()
                        val response = StringBuilder()
                        // The body is read only for codes in CapiSender.acceptedResponseCodes; for
                        // any other code responseText stays empty and the handler gets "" together
                        // with the code.
                        if (CapiSender.acceptedResponseCodes.contains(connection.responseCode)) {
                            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                while (true) {
                                    val line = reader.readLine() ?: break
                                    response.append(line)
                                }
                            }
                        }
                        val responseText = response.toString()
                        u_2.a_2.b(
                            appEvents,
                            "CAPITransformerWebRequests",
                            "\nResponse Received: \n%s\n%s",
                            responseText, connection.responseCode
                        )
                        // The handler is called only here and on the UnknownHostException path
                        // below.
                        responseHandler.invoke(responseText, connection.responseCode)
                    } catch (e: UnknownHostException) {
                        u_2.a_2.b(
                            appEvents,
                            "CAPITransformerWebRequests",
                            "Connection failed, retrying: \n%s",
                            e.toString()
                        )
                        responseHandler.invoke(null, 503)
                    } catch (e: IOException) {
                        // Other I/O errors go only to the DEVELOPER_ERRORS call, and the handler
                        // is not invoked for this batch.
                        u_2.a_2.b(
                            behaviour,
                            "CAPITransformerWebRequests",
                            "Send to server failed: \n%s",
                            e.toString()
                        )
                    } finally {
                        // Runs after success or any caught failure; connection stays null only
                        // when opening it threw.
                        connection?.disconnect()
                    }
                } else {
                    u_2.a_2.b(
                        behaviour,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        the
                    )
                }
            }

            4 -> k_2.f(d as k_2)
            // Each item is followed by itemSeparator, so items a and b with separator "," store
            // "a,b,", and an empty queue stores "". Holding the lock on items keeps code that also
            // locks it from changing the list mid-join, and commit writes before the lock is
            // released.
            5 -> with(d as PersistedQueue) {
                synchronized(items) {
                    val pattern = StringBuilder()
                    for (s in items) {
                        pattern.append(s)
                        pattern.append(itemSeparator)
                    }
                    sharedPreferences.edit().putString(queueKey, pattern.toString()).commit()
                }
            }

            6 -> cu.c(d as cu)
            7 -> {
                // updateScrollState runs first, before any of the scroller's sizes, offsets or its
                // showing flag are read below.
                val scroller = d as FastScroller
                scroller.updateScrollState()
                val track = scroller.trackView
                track.visibility = if (scroller.showing) View.VISIBLE else View.INVISIBLE
                val thumb = scroller.thumbView
                thumb.visibility = if (scroller.showing) View.VISIBLE else View.INVISIBLE
                val popup = scroller.popupView
                // While hidden only visibility changes; track, thumb and popup keep their last
                // layout.
                if (!scroller.showing) {
                    popup.visibility = View.INVISIBLE
                } else {
                    val parent = scroller.parentView
                    val layoutDirection = parent.layoutDirection
                    // All three views copy the parent's layout direction so their mirroring
                    // matches the parent.
                    track.layoutDirection = layoutDirection
                    thumb.layoutDirection = layoutDirection
                    popup.layoutDirection = layoutDirection
                    val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
                    val width = parent.width
                    val height = parent.height
                    val padding = scroller.paddingRect
                    val trackWidth = scroller.trackWidth
                    // In LTR the track sits against the right padding: width 1080, right padding 0
                    // and track width 24 put it at 1056 to 1080; in RTL it starts at the left
                    // padding.
                    val trackLeft = if (isRtl) padding.left else width - padding.right - trackWidth
                    val trackTop = padding.top
                    scroller.layoutView(
                        track, trackLeft, trackTop, trackLeft + trackWidth,
                        Math.max(height - padding.bottom, trackTop)
                    )
                    val thumbWidth = scroller.thumbWidth
                    val thumbLeft = if (isRtl) padding.left else width - padding.right - thumbWidth
                    // thumbOffset moves the thumb down from the top padding, and its left edge is
                    // computed like the track's but with the thumb width.
                    val thumbTop = padding.top + scroller.thumbOffset
                    val thumbHeight = scroller.thumbHeight
                    scroller.layoutView(thumb, thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbTop + thumbHeight)

                    val helper = scroller.viewHelper as RecyclerViewHelper
                    val recyclerView = helper.recyclerView
                    var textProvider = helper.popupTextProvider
                    // The helper's own provider wins; otherwise the adapter is used when it
                    // implements PopupTextProvider, and with neither the popup stays hidden.
                    if (textProvider == null) {
                        val adapter = recyclerView.adapter
                        if (adapter is PopupTextProvider) {
                            textProvider = adapter
                        }
                    }
                    var popupText: CharSequence? = null
                    if (textProvider != null) {
                        // position stays -1 with no children or no layout manager, and then no
                        // text is fetched; the position only gates the lookup and is not passed to
                        // the provider.
                        var position = -1
                        if (recyclerView.childCount != 0) {
                            val firstChild = recyclerView.getChildAt(0)
                            val layoutManager = helper.layoutManager
                            if (layoutManager != null) {
                                position = layoutManager.getPosition(firstChild)
                            }
                        }
                        if (position != -1) {
                            popupText = textProvider.popupText
                        }
                    }
                    // Null or empty text hides the popup and skips its layout entirely.
                    val hasText = !TextUtils.isEmpty(popupText)
                    popup.visibility = if (hasText) View.VISIBLE else View.INVISIBLE
                    if (hasText) {
                        val layoutParams = popup.layoutParams as FrameLayout.LayoutParams
                        // Measuring only when the text changed avoids a remeasure on every run;
                        // unchanged text reuses the last measured size.
                        if (!Objects.equals(popup.text, popupText)) {
                            popup.text = popupText
                            // The width spec subtracts both horizontal paddings, the thumb width
                            // and the horizontal margins from the parent width so the popup fits
                            // beside the thumb; the height spec subtracts vertical padding and
                            // margins.
                            popup.measure(
                                ViewGroup.getChildMeasureSpec(
                                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                                    padding.left + padding.right + thumbWidth +
                                        layoutParams.leftMargin + layoutParams.rightMargin,
                                    layoutParams.width
                                ),
                                ViewGroup.getChildMeasureSpec(
                                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
                                    padding.top + padding.bottom +
                                        layoutParams.topMargin + layoutParams.bottomMargin,
                                    layoutParams.height
                                )
                            )
                        }
                        val popupWidth = popup.measuredWidth
                        val popupHeight = popup.measuredHeight
                        // The popup sits next to the thumb, to its right in RTL and to its left in
                        // LTR, pushed away by the margin on that side.
                        val popupLeft = if (isRtl) {
                            padding.left + thumbWidth + layoutParams.leftMargin
                        } else {
                            width - padding.right - thumbWidth - layoutParams.rightMargin - popupWidth
                        }
                        val gravity = layoutParams.gravity
                        // The horizontal gravity picks the popup's anchor point
                        var popupAnchor = 0
                        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
                        // With popupHeight 80, CENTER_HORIZONTAL gives 40, RIGHT gives 80, and any
                        // other horizontal gravity leaves 0.
                        if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                            popupAnchor = popupHeight / 2
                        } else if (horizontalGravity == Gravity.RIGHT) {
                            popupAnchor = popupHeight
                        }
                        // The vertical gravity picks the anchor point on the thumb
                        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
                        val thumbAnchor = when (verticalGravity) {
                            // CENTER_VERTICAL takes the middle of the thumb's content: height 60
                            // with paddings 10 and 20 gives (60 - 10 - 20) / 2 + 10 = 25; BOTTOM
                            // uses the content bottom and anything else the top padding.
                            Gravity.CENTER_VERTICAL -> {
                                val paddingTop = thumb.paddingTop
                                (thumbHeight - paddingTop - thumb.paddingBottom) / 2 + paddingTop
                            }

                            Gravity.BOTTOM -> thumbHeight - thumb.paddingBottom
                            else -> thumb.paddingTop
                        }
                        // Example: thumbTop 30, thumbAnchor 25 and popupAnchor 80 give -25, which
                        // the clamp raises to padding.top plus topMargin; the upper bound keeps
                        // the popup's bottom inside the bottom padding and margin.
                        val popupTop = MathUtils.clamp(
                            thumbTop + thumbAnchor - popupAnchor,
                            padding.top + layoutParams.topMargin,
                            height - padding.bottom - layoutParams.bottomMargin - popupHeight
                        )
                        scroller.layoutView(popup, popupLeft, popupTop, popupLeft + popupWidth, popupTop + popupHeight)
                    }
                }
            }

            8 -> {
                val activity = d as AntivirusMainActivity
                // Listeners are removed before cancel so the animator's cancel and end callbacks
                // don't reach the scan flow being finished here; the field is then cleared.
                val animator = activity.scanAnimator
                if (animator != null) {
                    animator.removeAllListeners()
                    animator.cancel()
                    activity.scanAnimator = null
                }
                activity.mainLayout.setBackgroundResource(R.color.transparent)
                activity.flipper.showNext()
                activity.scanning = false
                activity.rotationAnimator?.cancel()
                val scanResult = activity.threatAdapter
                val threatGroups = scanResult.groups
                // Only the first group's count is used; a null or empty group list counts as zero
                // threats.
                val threatCount = if (threatGroups == null || threatGroups.isEmpty()) {
                    0
                } else {
                    threatGroups[0].count
                }
                activity.updateThreatIcons(threatCount)
                activity.updateThreatSummary(threatCount)
                // With no threats the current time is saved as last_clean_threats_time in the
                // antivirus preferences and ScanTask is posted on the activity's handler after
                // 1800 ms; with threats neither happens.
                if (threatCount == 0) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val sharedPreferences = activity.getSharedPreferences("antivirus", Context.MODE_PRIVATE)
                    val editor = sharedPreferences?.edit()
                    if (editor != null) {
                        editor.putLong("last_clean_threats_time", currentTimeMillis)
                        editor.apply()
                    }
                    activity.handler.postDelayed(ScanTask(0, activity, false), 1800L)
                }
            }

            9 -> {
                val activity = d as PrepareScanVirusActivity
                activity.intent
                // The activity, the "I_PreScanVirus" string and a PrepareScanAdCallback bound to
                // the same activity are all handed to d_2.b().h.
                d_2.b().h(
                    activity, "I_PreScanVirus",
                    PrepareScanAdCallback(activity)
                )
            }

            10 -> {
                // Every row of locked_app is deleted with no where clause; ConfigChangeController
                // is notified with code 4 only when at least one row was removed, so clearing an
                // empty table notifies nobody.
                val manager = AppLockManager.getInstance(d as AppLockDeveloperActivity)
                val dbHelper = manager.lockedAppStore.dbHelper as AppDatabaseHelper
                if (dbHelper.writableDatabase.delete("locked_app", null, null) > 0) {
                    ConfigChangeController.notifyConfigChanged(4, manager.context)
                }
            }

            // Report rows are deleted first, and the BreakInReports folder under the app's
            // external Pictures directory is removed only when some rows were deleted; a failed
            // folder delete is logged and does not stop the post at the end.
            11 -> with(d as BreakInAlertListPresenter) {
                val manager = mainHandler

                val config = alertStore
                val sqlDb = config.reportStore.dbHelper.writableDatabase

                // Clear break-in report table
                val count = sqlDb.delete("break_in_report", null, null)

                // Clear images
                if (count > 0) {
                    val screenshotDirectory = config.context.getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES
                    )
                    val breakInDir =
                        File(screenshotDirectory, "BreakInReports")
                    val success = FileUtils.deleteRecursively(breakInDir)
                    if (!success) {
                        val message =
                            "Failed to delete directory, " + breakInDir.absolutePath
                        BreakInAlertManager.logger.error(message, null)
                    }
                }

                // Posted in every case, even when nothing was deleted, so the follow-up on
                // mainHandler always runs.
                manager.post(i0_2(this, 12))
            }

            12 -> (d as ScanElviFenActivity).setViewState(2)
            13 -> with(d as PrepareScanJunkPresenter) {
                // When the presenter holds no view the branch ends and no scan data is shown.
                val presentedView = view as PrepareScanJunkView? ?: return@with
                presentedView.showScanData(scanData)
            }

            14 -> with(d as AppBackToFrontHandler) {
                val hostActivity = activity
                // A finishing activity is skipped, so the "I_AppBackToFront" call is never made
                // for a screen that is closing.
                if (!hostActivity.isFinishing) {
                    d_2.b().h(
                        hostActivity, "I_AppBackToFront",
                        app.main.AppOpenInterstitialListener(this)
                    )
                }
            }

            15 -> (d as LandingAppOpenTimer).activity.openMainPage()

            16 -> {
                val the = d as HomeSection.RefreshTask
                the.section.listener.onRefresh()
            }

            17 -> with(d as NetworkSpeedTestPresenter.StopTask) {
                // With no view the whole stop is skipped, leaving isTesting, isMeasuring and the
                // timer untouched; otherwise both flags are cleared around the view callback and
                // any countdown timer is cancelled last.
                val presentedView = presenter.view as NetworkSpeedTestView? ?: return@with
                presenter.isTesting = false
                presentedView.onTestStopped()
                presenter.isMeasuring = false
                presenter.countDownTimer?.cancel()
            }

            18 -> with(d as NotificationCleanGuideActivity) {
                // The description fades to full opacity and slides back to zero translation over
                // 495 ms, while IndexedTask with index 13 is scheduled on the animation view 165
                // ms later, during that fade.
                guideDescView.animate().alpha(1.0f)
                    .translationY(0f).setDuration(495L).start()
                guideAnimView.postDelayed(IndexedTask(this, 13), 165L)
            }

            19 -> {
                val activity = d as NotificationCleanMainActivity
                // A finishing activity gets no result UI; otherwise NotificationCleanedEvent goes
                // to the default EventBus before any view changes.
                if (!activity.isFinishing) {
                    EventBus.getDefault().post(NotificationCleanedEvent())
                    activity.recyclerView.visibility = View.INVISIBLE
                    activity.cleanResultLayout.visibility = View.VISIBLE
                    DeviceUtils.applyStatusBarStyle(activity.window)
                    DeviceUtils.setStatusBarColor(
                        activity.window,
                        activity.resources.getColor(R.color.colorPrimary)
                    )
                    // The success text embeds itemCountBeforeClean, and the same text is reused in
                    // the ScanResultSummary stored as transitionHelper.
                    val message = activity.getString(
                        R.string.desc_clean_junk_notification_success,
                        activity.itemCountBeforeClean
                    )
                    activity.cleanResultText.text = message
                    activity.cleanResultText.visibility = View.VISIBLE
                    activity.transitionHelper = ResultMessage(
                        activity.getString(R.string.title_notification_clean),
                        message
                    )
                    activity.okayAnimView.visibility = View.VISIBLE
                    activity.okayAnimView.startAnimation()
                    // Back works again once the result UI is shown.
                    activity.isCleaning = false
                }
            }

            20 -> {
                val activity = d as ScreenshotRecycleBinActivity
                // The presenter's current groups go straight to the activity; the presenter must
                // implement ScreenshotRecycleBinPresenterContract or the cast throws.
                activity.showRecycledGroups(
                    (activity.getPresenter() as ScreenshotRecycleBinPresenterContract).getGroups()
                )
            }

            21 -> with(d as WebBrowserActivity.ProgressTicker) {
                // Without a host activity the tick ends here and nothing is rescheduled, so a
                // closed browser stops the loop.
                val activity = getHostActivity() as WebBrowserActivity? ?: return@with

                val progress = activity.progressBar.progress
                // Progress climbs one step per tick and stops at 91: at 90 it becomes 91, and
                // above 90 it stays where it is.
                if (progress <= 90) {
                    activity.progressBar.progress = progress + 1
                }

                // While isLoading holds, a new a_2 with code 21 is posted after 500 ms on a
                // Handler tied to the current thread's Looper, so this branch repeats about twice
                // a second until loading ends or the activity is gone.
                if (isLoading) {
                    isLoading = true
                    Handler().postDelayed(a_2(this, 21), 500)
                }
            }

            else -> {
                // Any code outside 0 to 21 lands here; notify with id 180702 replaces an earlier
                // notification posted under the same id, and any exception is logged and passed to
                // ErrorReporter instead of escaping run().
                with(d as ToolbarService) {
                    try {
                        notificationManager.notify(180702, notification)
                    } catch (e: Exception) {
                        ToolbarService.logger.error(null, e)
                        ErrorReporter.getInstance().report(e)
                    }
                }
            }
        }
    }
}
