// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): sends events through datatransport under a log source.
package transport;

import datatransport.TransportFactory;
import inject.Provider;

public class EventTransport {
    public final Provider<TransportFactory> factoryProvider;
    public final String logSourceName;

    public EventTransport(Provider<TransportFactory> factoryProvider, String logSourceName) {
        this.factoryProvider = factoryProvider;
        this.logSourceName = logSourceName;
    }
}
