// Stand-in for Firebase Remote Config's activate step (an obfuscated continuation that the renaming
// filed under adapters.max), named by com.applovin.exoplayer2.a.w_2: once the fetched and the
// activated caches are read, the fetched configs become the activated ones.
package adapters.max;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class r_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final ba.d_2 a;
    public final Task<ca.f_2> b;
    public final Task<ca.f_2> c;

    public r_2(ba.d_2 remoteConfig, Task<ca.f_2> fetched, Task<ca.f_2> activated) {
        this.a = remoteConfig;
        this.b = fetched;
        this.c = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        if (!b.isSuccessful() || b.getResult() == null) {
            return Tasks.forResult(false);
        }
        synchronized (a.e) {
            a.e.c = Tasks.forResult(b.getResult());
        }
        return Tasks.forResult(true);
    }
}
