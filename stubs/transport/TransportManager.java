// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the perf transport manager: its state, set up by DispatchRunnable case 1.
package transport;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import appstate.AppStateMonitor;
import config.ConfigResolver;
import datatransport.TransportFactory;
import inject.Provider;
import proto.TraceMetricProto;

public class TransportManager extends perftransport.MetricSender {
    public static final TransportManager instance = new TransportManager();

    public AppContextHolder appContextHolder;
    public Context appContext;
    public String packageName;
    public ConfigResolver configResolver;
    public RateLimiter rateLimiter;
    public AppStateMonitor appStateMonitor;
    public Provider<TransportFactory> transportFactoryProvider;
    public EventTransport eventTransport;
    public TraceMetricProto.Builder traceMetricBuilder;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void logTrace(perfmetrics.TraceRecord trace, perfmetrics.AppState state) {
        send(trace, state);
    }

    /** The Firebase app, read once it is initialised. */
    public static class AppContextHolder {
        public Context context;
        public Options options;

        public void ensureInitialized() {
            FirebaseApp app = FirebaseApp.getInstance();
            app.verify();
            context = app.context;
            options = new Options(app.context.getPackageName());
        }
    }

    public static class Options {
        public final String applicationId;

        public Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
