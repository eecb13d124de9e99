package cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import model.ScanRecord;
import model.VsServerResult;
import utils.IoUtils;

/**
 * Client of the cloud virus lookup ("VSServer"). Its address is the "vs_server_url" setting of
 * the "virus_scan" preferences; with none set every call fails with an IOException.
 */
public final class VsServerClient {
    public final Context context;

    public VsServerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private String baseUrl() throws IOException {
        String url = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).getString("vs_server_url", null);
        if (TextUtils.isEmpty(url)) {
            throw new IOException("No VSServer address set");
        }
        return url;
    }

    /** Verdicts for the MD5s the server knows, keyed by MD5. */
    public final HashMap<String, VsServerResult> lookup(List<String> md5List) throws IOException, JSONException {
        JSONObject results;
        try {
            results = postJson(baseUrl() + "/lookup", new JSONObject().put("md5", new JSONArray(md5List))).getJSONObject("results");
        } catch (JSONException e) {
            // Developer option: say so when the server answers something unreadable
            if (context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).getBoolean("should_toast_server_corrupted", false)) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "VSServer response corrupted", Toast.LENGTH_SHORT).show());
            }
            throw e;
        }
        HashMap<String, VsServerResult> map = new HashMap<>();
        Iterator<String> keys = results.keys();
        while (keys.hasNext()) {
            String md5 = keys.next();
            JSONObject verdict = results.getJSONObject(md5);
            map.put(md5, new VsServerResult(verdict.getInt("score"), verdict.isNull("virus_name") ? null : verdict.getString("virus_name")));
        }
        return map;
    }

    /** Sends verdicts found by another engine so later lookups know them. */
    public final boolean submit(List<ScanRecord> records) throws IOException, JSONException {
        JSONArray array = new JSONArray();
        for (ScanRecord record : records) {
            array.put(new JSONObject().put("package_name", record.packageName).put("md5", record.md5)
                    .put("version_code", record.versionCode).put("cert_sha1", record.certSha1)
                    .put("virus_name", record.virusName).put("score", record.score));
        }
        return postJson(baseUrl() + "/submit", new JSONObject().put("records", array)).optBoolean("ok", false);
    }

    /** POSTs a JSON body and returns the JSON answer; a non-200 status is an IOException. */
    public static JSONObject postJson(String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            IoUtils.closeQuietly(in);
            connection.disconnect();
        }
    }
}
