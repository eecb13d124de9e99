/*
 * Watches the system clipboard and pushes a timestamped ClipContent into a subject for each new
 * non-empty text; the subject's items reach a CallbackDispatcher on the computation scheduler.
 * Each such change may also post a clipboard notification, gated by a preference and by one-minute
 * spacing kept in the notification_reminder preferences. One shared instance comes from
 * getInstance. startListening registers the listener only once, and only when isClipboardEnabled
 * allows it, which it never does on Android P or later.
 */
package app.clipboard.monitor

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.ads.CallbackDispatcher

import app.notification.helpers.NotificationReminderManager
import app.notification.helpers.SystemNotificationUtils

import clean.master.battery.antivirus.ora.R

import common.Logger

import java.util.Random

import outline.s_2

import utils.IoUtils

import ora.lib.clipboardmanager.model.ClipContent
import ora.lib.main.ui.activity.LandingActivity

import remoteconfig.RemoteConfig

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class ClipboardMonitor(context: Context) {
    /**
     * Set only after the listener is registered, so a second startListening call cannot add it
     * twice.
     */
    var isListening = false
    /**
     * Subscribed in init, so every onNext is observed on a computation thread rather than on the
     * clipboard callback thread.
     */
    val clipContentHistory = PublishSubject.create<ClipContent>()
    val mClipChangedListener = PrimaryClipChangeListener()
    val mContext: Context = context.applicationContext
    /**
     * Null when the service is unavailable; startListening checks this, but clearClipboard and
     * primaryClipText dereference it with !! and throw.
     */
    val mClipboardManager: ClipboardManager?

    init {
        mClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipContentHistory
            .observeOn(Schedulers.computation())
            .subscribe(CallbackDispatcher(this, 14))
    }

    inner class PrimaryClipChangeListener : ClipboardManager.OnPrimaryClipChangedListener {
        override fun onPrimaryClipChanged() {
            LOG.info("==> onPrimaryClipChanged")
            // Null text becomes empty, so clips without text, including the one written by
            // clearClipboard, produce no history item and no notification.
            val primaryClipText = this@ClipboardMonitor.primaryClipText.orEmpty()
            if (!TextUtils.isEmpty(primaryClipText)) {
                LOG.info("new primaryClipText, length: " + primaryClipText.length)
                clipContentHistory.onNext(ClipContent(System.currentTimeMillis(), primaryClipText))
                val settings = mContext.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE)
                // Missing preferences or an absent key both count as enabled.
                if (if (settings == null) true
                    else settings.getBoolean("clipboard_change_notification_enabled", true)
                ) {
                    val reminderManager = NotificationReminderManager.getInstance(mContext)
                    // Example: with the last reminder at 1,000,000 ms, a change at 1,050,000 is
                    // 50,000 ms later and is skipped. One at 1,070,000 is 70,000 ms later and
                    // notifies, and one at 900,000 notifies because the clock is behind.
                    val currentTimeMillis = System.currentTimeMillis()
                    val context = reminderManager.context
                    val reminderPrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
                    // With no stored time the value stays 0, so the first change always passes the
                    // spacing check below.
                    var lastRemindTime = 0L
                    if (reminderPrefs != null) {
                        lastRemindTime = reminderPrefs.getLong("last_remind_clipboard_time", 0L)
                    }
                    // At most one reminder per minute; a clock set back also allows one
                    if (currentTimeMillis < lastRemindTime || currentTimeMillis - lastRemindTime > 60000L) {
                        // Notification channels exist only from API 26, so the clipboard channel
                        // is created just on those versions.
                        if (Build.VERSION.SDK_INT >= 26) {
                            val channelManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                            if (channelManager != null) {
                                androidx.browser.trusted.c_2.a()
                                channelManager.createNotificationChannel(
                                    SystemNotificationUtils.createClipboardChannel(
                                        context.getString(R.string.title_clipboard_manager)
                                    )
                                )
                            }
                        }
                        val intent = Intent(context, LandingActivity::class.java)
                        intent.action = "jump_feature"
                        intent.putExtra("from_ui", "Notification")
                        intent.putExtra("to_feature", "clipboard_manager")
                        // A random request code keeps this PendingIntent from matching an earlier
                        // one built from the same intent.
                        val pendingIntent = PendingIntent.getActivity(
                            context,
                            Random().nextInt(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val builder = NotificationCompat.Builder(context, "clip_board")
                        val viewFactory = CallbackDispatcher(reminderManager, 18)
                        // The dispatcher built with reminderManager is applied to both layout ids,
                        // and its results are cast to RemoteViews for the collapsed and expanded
                        // views.
                        val contentView = viewFactory.apply(R.layout.keep_notification_reminder) as RemoteViews
                        val bigContentView =
                            viewFactory.apply(R.layout.keep_notification_reminder_expanded) as RemoteViews
                        builder.setCustomContentView(contentView).setCustomBigContentView(bigContentView)
                            .setSmallIcon(R.drawable.keep_ic_notification_clipboard_small)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                            .setWhen(System.currentTimeMillis())
                        // On Samsung devices the collapsed view is also used for heads-up display.
                        if (s_2.isSamsung()) {
                            builder.setCustomHeadsUpContentView(contentView)
                        }
                        val notificationManager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        if (notificationManager != null) {
                            // The fixed id 190509 makes each new clipboard notification replace
                            // the previous one.
                            notificationManager.notify(190509, builder.build())
                            val updatePrefs =
                                context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
                            // The reminder time is saved only after notify, so when no
                            // NotificationManager exists nothing is posted and the one-minute
                            // window does not restart.
                            val editor: SharedPreferences.Editor? = if (updatePrefs == null) {
                                null
                            } else {
                                updatePrefs.edit()
                            }
                            if (editor != null) {
                                editor.putLong("last_remind_clipboard_time", currentTimeMillis)
                                editor.apply()
                            }
                            NotificationReminderManager.sendReminderNotification(7)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes a plain-text clip with null text and a label made unique by the current time; the
     * resulting change reaches the listener but is skipped as empty.
     */
    fun clearClipboard() {
        val emptyClip = ClipData.newPlainText(
            "clear_by_fc_" + System.currentTimeMillis(),
            null as CharSequence?
        )
        mClipboardManager!!.setPrimaryClip(emptyClip)
    }

    /**
     * Reads only the first item of the primary clip; an empty clip or an item without text, such
     * as a URI item, gives null.
     */
    val primaryClipText: String?
        get() {
            val clip = mClipboardManager!!.primaryClip
            if (clip == null || clip.itemCount <= 0) {
                return null
            }
            val item = clip.getItemAt(0)
            val text = item.text
            return text?.toString()
        }

    val isClipboardEnabled: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            false
        } else RemoteConfig.getInstance().getBoolean(
            IoUtils.getConfigKey(
                mContext,
                "ClipBoardManagerEnabled"
            ), true
        )

    fun startListening() {
        if (!isClipboardEnabled) {
            return
        }
        if (isListening) {
            return
        }
        if (mClipboardManager != null) {
            mClipboardManager!!.addPrimaryClipChangedListener(mClipChangedListener)
            isListening = true
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sInstance: ClipboardMonitor? = null
        @JvmField val LOG = Logger.create(ClipboardMonitor::class.java)

        /**
         * Double-checked locking: the volatile field lets callers skip the lock once it is set.
         * The context is used only on the first call, where null throws from !!, and later calls
         * ignore it.
         */
        @JvmStatic
        fun getInstance(context: Context?): ClipboardMonitor? {
            if (sInstance == null) {
                synchronized(ClipboardMonitor::class.java) {
                    if (sInstance == null) {
                        sInstance = ClipboardMonitor(context!!)
                    }
                }
            }
            return sInstance
        }
    }
}
