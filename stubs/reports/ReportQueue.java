// Stand-in for a renamed class of Firebase Crashlytics, named by the library-internal branches
// of the app's dispatchers: the report send queue and its transport.
package reports;

public class ReportQueue {
    public final Object transport;

    public ReportQueue(Object transport) {
        this.transport = transport;
    }
}
