/*
 * Runs one of two jobs, chosen by type, with target and data supplied at construction. Type 0
 * treats target as a Context, ensures an antivirus channel on API 26 and later, and posts a
 * high-priority reminder whose views come from ReminderViewBuilder. Other types treat target as a
 * BreakInAlertListPresenter and give its view a cursor over all break-in reports, newest first,
 * together with data.
 */
package app.reminder.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import clean.master.battery.antivirus.ora.R

import app.notification.views.ReminderViewBuilder

import breakin.BreakInAlertView

import app.notification.helpers.NotificationReminderManager

import database.AppDatabaseHelper

import java.util.Random

import outline.s_2

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.main.ui.activity.LandingActivity

/**
 * target must match the branch that type selects, or the cast in run throws ClassCastException.
 */
class NotificationReminderTask(
    val target: Any,
    val data: Int,
    val type: Int
) : Runnable {

    override fun run() {
        // Type 0 shows the antivirus reminder; any other type loads the break-in reports
        when (type) {
            0 -> {
                // The manager's context, not target itself, is used for the channel, intent and
                // notification.
                val manager = NotificationReminderManager.getInstance(target as Context)
                val context = manager.context
                if (Build.VERSION.SDK_INT >= 26) {
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.apply {
                        androidx.browser.trusted.c_2.a()
                        val channel = androidx.core.widget.c_2.g(context.getString(R.string.title_antivirus))
                        androidx.core.widget.d_2.l(channel)
                        androidx.core.view.g_2.l(channel)
                        createNotificationChannel(channel)
                    }
                }
                val intent = Intent(context, LandingActivity::class.java)
                intent.action = "jump_feature"
                intent.putExtra("from_ui", "Notification")
                intent.putExtra("to_feature", "antivirus")
                // A random request code keeps this PendingIntent apart from earlier ones built
                // from the same intent.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    Random().nextInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder = NotificationCompat.Builder(context, "antivirus")
                // data goes into the view builder here, while the other branch passes it to
                // showBreakInReports.
                val viewBuilder = ReminderViewBuilder(manager, data)
                val contentView = viewBuilder.apply(R.layout.keep_notification_reminder) as RemoteViews
                val bigContentView = viewBuilder.apply(R.layout.keep_notification_reminder_expanded) as RemoteViews
                builder.apply {
                    setCustomContentView(contentView)
                    setCustomBigContentView(bigContentView)
                    setSmallIcon(R.drawable.keep_ic_notification_antivirus_small)
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setWhen(System.currentTimeMillis())
                    if (s_2.isSamsung()) {
                        setCustomHeadsUpContentView(contentView)
                    }
                }
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.apply {
                    // The id 190719 differs from the clipboard reminder's, so the two
                    // notifications coexist. Unlike the clipboard path there is no time spacing
                    // here, and sendReminderNotification runs only when a NotificationManager
                    // exists.
                    notify(190719, builder.build())
                    NotificationReminderManager.sendReminderNotification(9)
                }
            }
            else -> {
                val pi = target as BreakInAlertListPresenter
                // A null view skips the whole call, so the database is not queried. Otherwise
                // every column and row of break_in_report is read, ordered by timestamp
                // descending, and the cursor is passed with data.
                val breakInAlertView = pi.view as BreakInAlertView?
                breakInAlertView?.showBreakInReports((pi.alertStore.reportStore.dbHelper as AppDatabaseHelper).readableDatabase.query(
                    "break_in_report",
                    null as Array<String?>?,
                    null as String?,
                    null as Array<String?>?,
                    null as String?,
                    null as String?,
                    "timestamp DESC"
                ), data)
            }
        }
    }
}
