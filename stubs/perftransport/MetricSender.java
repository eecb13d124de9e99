// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the perf event sender (base of transport.TransportManager): with no backend an event is logged.
package perftransport;

import common.Logger;

public class MetricSender {
    public static final Logger LOGGER = Logger.create(MetricSender.class);

    public void send(Object event, Object state) {
        LOGGER.debug("Perf event not sent (no backend): " + event + ", state " + state);
    }
}
