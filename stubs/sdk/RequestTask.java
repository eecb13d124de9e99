// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: a request task and its callbacks.
package sdk;

public final class RequestTask {
    private RequestTask() {
    }

    public interface Callback {
    }

    public interface DoneCallback extends Callback {
        void onDone();
    }
}
