// Stand-in for a class of the Facebook SDK (suggested events), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: events already reported, and the reporter; with no model nothing is predicted, a report is logged.
package suggestions;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class SuggestedEventsTracker {
    public static final Set<String> processedKeys = new HashSet<>();

    private SuggestedEventsTracker() {
    }

    public static final class Reporter {
        private Reporter() {
        }

        public static void report(String event, String buttonText, float[] features) {
            Log.d("SuggestedEventsManager", "Suggested event " + event + " for button " + buttonText);
        }
    }
}
