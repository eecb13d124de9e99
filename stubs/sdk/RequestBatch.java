// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: a batch of requests with its callbacks.
package sdk;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
    public final List<Callback> callbacks = new ArrayList<>();

    public interface Callback {
        void onCompleted(RequestBatch batch);
    }
}
