/*
 * One Runnable serves two jobs chosen by kind. Kind 0 forwards a dispatcher, a value and a
 * position to a static helper. Kind 1 updates the shared session in SessionTracker from an
 * activity timestamp: it starts a session when none exists, ends and restarts it after a gap
 * longer than the timeout, and counts an interruption after a gap over one second. Every session
 * update ends by stamping and saving the current session.
 */
package com.applovin.exoplayer2.m

import android.content.Context

import sdk.SdkConfig
import session.SessionInfo
import session.SessionLogger
import session.SessionTracker

/**
 * The primary constructor is private, so kind is fixed by the public constructor used: the
 * timestamp one yields 1 and the dispatcher one yields 0.
 */
class s_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val time: Long,
    @JvmField val subject: Any?,
    @JvmField val payload: Any?) : Runnable {

  /**
   * The arguments are reordered: the activity name becomes subject and the context becomes
   * payload.
   */
  constructor(timestamp: Long, appContext: Context?, activityName: String?) :
      this(1, timestamp, activityName, appContext)

  constructor(
      dispatcher: n_2.a_2?, value: Any?, positionUs: Long
  ) : this(
      0, positionUs, dispatcher, value)

  override fun run() {
    when (kind) {
      0 -> {
        n_2.a_2.j(subject as n_2.a_2?, payload, time)
        return
      }
      else -> {
        val activityName = subject as String
        val context = payload as Context
        val tracker = SessionTracker.instance
        val currentSession = SessionTracker.currentSession
        val lastTimer: Long? =
          if (currentSession == null) null
          else {
            currentSession.lastEventTime
          }
        if (SessionTracker.currentSession == null) {
          SessionTracker.currentSession = SessionInfo(time, null)
          val sessionLogger = SessionLogger.instance
          val appId = SessionTracker.appId
          SessionLogger.logStart(activityName, appId, context)
        } else if (lastTimer != null) {
          // Example with the 60-second default: a 90,000 ms gap ends and restarts the session, a
          // 5,000 ms gap adds one interruption, and an 800 ms gap only updates the timestamp.
          val lastTimerLessCurrent =
              time - lastTimer
          val settingsManager = com.facebook.internal.p_2.a
          val appSettings =
            com.facebook.internal.p_2.b(SdkConfig.getApplicationId())
          // Session timeout comes from the app settings, 60 seconds by default
          if (lastTimerLessCurrent >
              (if (appSettings == null) 60 else appSettings.b) * 1000) {
            val sessionLogger = SessionLogger.instance
            SessionLogger.logEnd(activityName, SessionTracker.currentSession, SessionTracker.appId)
            val appId = SessionTracker.appId
            SessionLogger.logStart(activityName, appId, context)
            SessionTracker.currentSession = SessionInfo(time, null)
          } else if (lastTimerLessCurrent > 1000L) {
            val interrupted = SessionTracker.currentSession
            if (interrupted != null) {
              interrupted.interruptionCount++
            }
          }
        }
        val session = SessionTracker.currentSession
        if (session != null) {
          // The timestamp is written after every path, so the next gap is measured from this
          // event.
          session.lastEventTime = time
        }
        val sessionToSave = SessionTracker.currentSession
        if (sessionToSave != null) {
          sessionToSave.save()
        }
        return
      }
    }
  }
}
