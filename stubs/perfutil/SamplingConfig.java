// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): a rate: tokens per time unit, with a burst size.
package perfutil;

import java.util.concurrent.TimeUnit;

public class SamplingConfig {
    public final TimeUnit unit;
    public final long tokens;
    public final long burst;

    public SamplingConfig(TimeUnit unit, long tokens, long burst) {
        this.unit = unit;
        this.tokens = tokens;
        this.burst = burst;
    }
}
