// Stand-in for an obfuscated class of Firebase (remote config), named by the library-internal
// branches of the app's dispatchers: a config cache (b = its file storage, c = the cached task).
package ca;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    public final j_2 b;
    public Task<f_2> c;

    public e_2(j_2 storage) {
        this.b = storage;
    }

    /** The cached configs; none can be fetched here, so a null result unless one was put. */
    public synchronized Task<f_2> b() {
        if (c == null) {
            c = Tasks.forResult(null);
        }
        return c;
    }
}
