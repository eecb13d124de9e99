// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): samples a gauge reading now and then.
package perfgauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

import common.Logger;

public class ReadingCollector {
    public static final Logger LOGGER = Logger.create(ReadingCollector.class);

    public final ConcurrentLinkedQueue<Object> readings = new ConcurrentLinkedQueue<>();

    /** Memory in use at the timer's time, in kB. */
    public Object takeReading(Timer timer) {
        if (timer == null) {
            return null;
        }
        Runtime runtime = Runtime.getRuntime();
        return new long[]{timer.c, (runtime.totalMemory() - runtime.freeMemory()) / 1024L};
    }
}
