// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): samples the process's CPU time.
package gauges;

import android.os.Process;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class CpuUsageCollector {
    public final ConcurrentLinkedQueue<Object> readings = new ConcurrentLinkedQueue<>();

    /** CPU time of this process at the timer's time, in ms. */
    public Object readCpuUsage(Timer timer) {
        if (timer == null) {
            return null;
        }
        return new long[]{timer.c, Process.getElapsedCpuTime()};
    }
}
