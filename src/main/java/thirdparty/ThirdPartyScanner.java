package thirdparty;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cache.VsServerClient;
import common.Logger;
import model.PackageScanItem;
import ora.lib.common.avengine.model.ScanResult;
import scan.ThreatSummary;

/**
 * Client of the third-party scan engine. Its address is the "third_party_engine_url" setting of
 * the "virus_scan" preferences; with none set, or on any error, nothing is scanned (empty list).
 */
public final class ThirdPartyScanner {
    public static final Logger log = Logger.create(ThirdPartyScanner.class);

    public final Context context;

    public ThirdPartyScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Verdicts for the items, reporting progress from 90 to 100. */
    public final List<ScanResult> scan(List<PackageScanItem> items, ScanProgressListener listener) {
        List<ScanResult> results = new ArrayList<>();
        String url = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).getString("third_party_engine_url", null);
        if (TextUtils.isEmpty(url) || items.isEmpty()) {
            return results;
        }
        try {
            JSONArray array = new JSONArray();
            for (PackageScanItem item : items) {
                array.put(new JSONObject().put("package_name", item.packageName).put("md5", item.md5)
                        .put("cert_sha1", item.certSha1 == null ? "" : item.certSha1));
            }
            JSONArray answers = VsServerClient.postJson(url + "/scan", new JSONObject().put("items", array)).getJSONArray("results");
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                ScanResult result = ScanResult.create(answer.getInt("score"), answer.getString("package_name"),
                        answer.getString("md5"), answer.isNull("virus_name") ? null : answer.optString("virus_name", null));
                result.summary = ThreatSummary.getSummary(context, result.virusName);
                results.add(result);
                listener.onProgress(result, 90 + (i + 1) * 10 / answers.length());
            }
        } catch (Exception e) {
            log.error("Third-party scan failed", e);
            results.clear();
        }
        return results;
    }
}
