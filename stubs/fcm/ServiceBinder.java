// Stand-in for a renamed class of Firebase Cloud Messaging, named by the library-internal branches of the app's
// dispatchers: the service binder's constants.
package fcm;

public final class ServiceBinder {
    public static final int DEFAULT_VALUE = 0;

    private ServiceBinder() {
    }
}
