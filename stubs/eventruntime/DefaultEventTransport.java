// Stand-in for a renamed class of Google datatransport (transport-runtime), named by the
// library-internal branches of the app's dispatchers: the default transport and its destination.
package eventruntime;

import eventtransport.SendPriority;

public class DefaultEventTransport {
    public final Destination destination;

    public DefaultEventTransport(Destination destination) {
        this.destination = destination;
    }

    public static final class Destination {
        public final String backendName;
        public final SendPriority priority;

        public Destination(String backendName, SendPriority priority) {
            this.backendName = backendName;
            this.priority = priority;
        }

        public Destination withPriority(SendPriority priority) {
            return new Destination(backendName, priority);
        }
    }
}
