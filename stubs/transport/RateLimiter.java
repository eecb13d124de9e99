// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): limits how many events are sent per time unit.
package transport;

import android.content.Context;

import perfutil.SamplingConfig;

public class RateLimiter {
    public final Context context;
    public final SamplingConfig rate;

    public RateLimiter(Context context, SamplingConfig rate) {
        this.context = context;
        this.rate = rate;
    }
}
