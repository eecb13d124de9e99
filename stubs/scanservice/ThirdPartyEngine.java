/*
 * Stand-in for the third-party scan engine, which can't be had here. Runs on this machine (see
 * JsonHttpServer) and judges each item by the hash data it is given: an APK MD5 or a signing
 * certificate SHA-1 it knows gets that verdict, anything else is clean (score 0).
 *   POST /scan {"items": [{"package_name", "md5", "cert_sha1"}]}
 *     -> {"results": [{"package_name", "md5", "score", "virus_name"}]}
 */
package scanservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThirdPartyEngine extends JsonHttpServer {
    private final Map<String, JSONObject> md5Rules = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> certRules = new ConcurrentHashMap<>();

    public ThirdPartyEngine putMd5Rule(String md5, int score, String virusName) throws Exception {
        md5Rules.put(md5.toUpperCase(Locale.US), new JSONObject().put("score", score).put("virus_name", virusName));
        return this;
    }

    public ThirdPartyEngine putCertRule(String certSha1, int score, String virusName) throws Exception {
        certRules.put(certSha1.toUpperCase(Locale.US), new JSONObject().put("score", score).put("virus_name", virusName));
        return this;
    }

    @Override
    protected JSONObject handle(String path, JSONObject body) throws Exception {
        if (!"/scan".equals(path)) {
            return null;
        }
        JSONArray items = body.getJSONArray("items");
        JSONArray results = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String md5 = item.optString("md5", "");
            String cert = item.optString("cert_sha1", "");
            JSONObject rule = md5Rules.get(md5.toUpperCase(Locale.US));
            if (rule == null) {
                rule = certRules.get(cert.toUpperCase(Locale.US));
            }
            JSONObject result = new JSONObject().put("package_name", item.optString("package_name")).put("md5", md5);
            if (rule == null) {
                result.put("score", 0);
            } else {
                result.put("score", rule.getInt("score")).put("virus_name", rule.opt("virus_name"));
            }
            results.put(result);
        }
        return new JSONObject().put("results", results);
    }
}
