// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: handles a send's response: events of a failed send go back to the queue (up to 1000).
package capi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CapiResponseHandler {
    private final List<Map<String, Object>> sent;

    public CapiResponseHandler(List<Map<String, Object>> sent) {
        this.sent = new ArrayList<>(sent);
    }

    public void invoke(String response, Integer code) {
        if (code != null && !CapiSender.acceptedResponseCodes.contains(code) && code >= 500) {
            List<Map<String, Object>> events = CapiSender.getTransformedEvents();
            if (events.size() + sent.size() <= 1000) {
                events.addAll(0, sent);
            }
        }
    }
}
