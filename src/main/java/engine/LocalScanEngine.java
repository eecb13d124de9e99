package engine;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import common.Logger;
import model.PackageScanItem;
import ora.lib.common.avengine.model.ScanResult;
import scan.PatternVersionManager;
import utils.IoUtils;

/**
 * The on-device engine: matches an APK's MD5 and its signing certificate's SHA-1 against the virus
 * pattern (the installed copy from PatternVersionManager, else the one shipped in assets).
 */
public final class LocalScanEngine {
    public static final Logger log = Logger.create(LocalScanEngine.class);

    public final Context context;
    private final Map<String, ScanResult> md5Rules = new HashMap<>();
    private final Map<String, ScanResult> certRules = new HashMap<>();

    public LocalScanEngine(Context context) {
        this.context = context.getApplicationContext();
        try {
            JSONObject pattern = readPattern(this.context);
            readRules(pattern.optJSONObject("md5"), md5Rules);
            readRules(pattern.optJSONObject("cert_sha1"), certRules);
        } catch (IOException | JSONException e) {
            log.error("Failed to load the virus pattern", e);
        }
    }

    public static JSONObject readPattern(Context context) throws IOException, JSONException {
        File installed = PatternVersionManager.getPatternFile(context);
        InputStream in = installed.exists() ? new FileInputStream(installed) : context.getAssets().open(PatternVersionManager.ASSET_PATTERN);
        try {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                builder.write(buffer, 0, read);
            }
            return new JSONObject(builder.toString("UTF-8"));
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    private static void readRules(JSONObject rules, Map<String, ScanResult> into) throws JSONException {
        if (rules == null) {
            return;
        }
        Iterator<String> keys = rules.keys();
        while (keys.hasNext()) {
            String hash = keys.next();
            JSONObject rule = rules.getJSONObject(hash);
            into.put(hash.toUpperCase(Locale.US), ScanResult.create(rule.optInt("score", 10), null, null, rule.optString("virus_name", null)));
        }
    }

    /** The verdict for a package, or null when neither its MD5 nor its certificate matches. */
    public final ScanResult scan(PackageScanItem item) {
        ScanResult rule = item.md5 == null ? null : md5Rules.get(item.md5.toUpperCase(Locale.US));
        if (rule == null && item.certSha1 != null) {
            rule = certRules.get(item.certSha1.toUpperCase(Locale.US));
        }
        return rule == null ? null : ScanResult.create(rule.score, item.packageName, item.md5, rule.virusName);
    }

    /** The verdict for a file by its MD5, or null when it matches no rule. */
    public final ScanResult scanMd5(String md5, String name) {
        ScanResult rule = md5 == null ? null : md5Rules.get(md5.toUpperCase(Locale.US));
        return rule == null ? null : ScanResult.create(rule.score, name, md5, rule.virusName);
    }
}
