// Stand-in for a renamed class of the Facebook SDK (instrumentation), named by the library-internal branches of the app's
// dispatchers: a crash report parsed from its JSON text.
package crashreport;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReport {
    public final String message;
    public final Long timestamp;
    public final String fileName;

    public CrashReport(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.message = object.has("reason") ? object.getString("reason") : null;
        this.timestamp = object.has("timestamp") ? object.getLong("timestamp") : null;
        this.fileName = "crash_log_" + this.timestamp + ".json";
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("reason", message);
            object.put("timestamp", timestamp);
        } catch (JSONException e) {
            return "";
        }
        return object.toString();
    }
}
