// Stand-in for a class of the Facebook SDK (app events, conversions API), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: the sender's state: credentials (none are set here), the transformed events waiting, accepted codes.
package capi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CapiSender {
    public static Credentials credentials;
    public static List<Map<String, Object>> transformedEvents = new ArrayList<>();
    public static final Set<Integer> acceptedResponseCodes = new HashSet<>(Arrays.asList(200, 202));

    private CapiSender() {
    }

    public static List<Map<String, Object>> getTransformedEvents() {
        return transformedEvents;
    }

    public static final class Credentials {
        public final String datasetId;
        public final String accessKey;
        public final String baseUrl;

        public Credentials(String datasetId, String accessKey, String baseUrl) {
            this.datasetId = datasetId;
            this.accessKey = accessKey;
            this.baseUrl = baseUrl;
        }
    }
}
