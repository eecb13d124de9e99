// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the current session and the app id it belongs to.
package session;

public final class SessionTracker {
    public static final SessionTracker instance = new SessionTracker();
    public static SessionInfo currentSession;
    public static String appId;

    private SessionTracker() {
    }
}
