/*
 * Stand-in for the cloud virus lookup server ("VSServer"), which can't be had here. Runs on this
 * machine (see JsonHttpServer) and answers from the verdicts it is given and those submitted to it:
 *   POST /lookup {"md5": [..]}                      -> {"results": {MD5: {"score", "virus_name"}}}
 *   POST /submit {"records": [{"md5", "score", "virus_name", ...}]} -> {"ok": true}
 * Only MD5s it knows are answered.
 */
package scanservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VsServer extends JsonHttpServer {
    private final Map<String, JSONObject> verdicts = new ConcurrentHashMap<>();

    /** Adds a known verdict for an MD5. */
    public VsServer putVerdict(String md5, int score, String virusName) throws Exception {
        verdicts.put(md5.toUpperCase(Locale.US), new JSONObject().put("score", score).put("virus_name", virusName == null ? JSONObject.NULL : virusName));
        return this;
    }

    @Override
    protected JSONObject handle(String path, JSONObject body) throws Exception {
        if ("/lookup".equals(path)) {
            JSONArray md5s = body.getJSONArray("md5");
            JSONObject results = new JSONObject();
            for (int i = 0; i < md5s.length(); i++) {
                String md5 = md5s.getString(i).toUpperCase(Locale.US);
                JSONObject verdict = verdicts.get(md5);
                if (verdict != null) {
                    results.put(md5, verdict);
                }
            }
            return new JSONObject().put("results", results);
        }
        if ("/submit".equals(path)) {
            JSONArray records = body.getJSONArray("records");
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                putVerdict(record.getString("md5"), record.getInt("score"), record.optString("virus_name", null));
            }
            return new JSONObject().put("ok", true);
        }
        return null;
    }
}
