// Stand-in for a renamed class of Google datatransport, named by the library-internal branches of the app's
// dispatchers: a transport context (the backend an event goes to).
package transportcontext;

public class SendContext {
    public final String backendName;

    public SendContext(String backendName) {
        this.backendName = backendName;
    }
}
