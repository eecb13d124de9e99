// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: logs session starts and ends through android.util.Log.
package session;

import android.content.Context;
import android.util.Log;

public final class SessionLogger {
    public static final SessionLogger instance = new SessionLogger();

    private SessionLogger() {
    }

    public static void logStart(String activityName, String appId, Context context) {
        Log.d("SessionLogger", "Session started in " + activityName + " for app " + appId);
    }

    public static void logEnd(String activityName, SessionInfo session, String appId) {
        Log.d("SessionLogger", "Session ended in " + activityName + " for app " + appId
                + (session != null ? ", interruptions: " + session.interruptionCount : ""));
    }
}
