package virusscan;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import common.Logger;
import scan.PatternVersionManager;
import utils.IoUtils;

/**
 * Installs a newer virus pattern: the one on offer is the pattern the app ships (assets); it
 * replaces the installed copy when its version_code is higher.
 */
public final class VirusPatternUpdater {
    public static final Logger log = Logger.create(VirusPatternUpdater.class);

    public static final int RESULT_UPDATED = 1;
    public static final int RESULT_NO_NEED = 2;
    public static final int RESULT_FAILED = 3;

    public final Context context;
    public final PatternVersionManager manager;

    public VirusPatternUpdater(Context context) {
        this.context = context.getApplicationContext();
        this.manager = PatternVersionManager.getInstance(context);
    }

    /**
     * Installs the newest pattern on offer (the one the app ships) when it is newer than the
     * installed one. Returns RESULT_UPDATED, RESULT_NO_NEED or RESULT_FAILED.
     */
    public final int update() {
        manager.prefs().edit().putLong("last_check_virus_pattern_update_time", System.currentTimeMillis()).apply();
        JSONObject offered;
        String text;
        try {
            text = readAsset();
            offered = new JSONObject(text);
        } catch (IOException | JSONException e) {
            log.error("Failed to read the offered pattern", e);
            return RESULT_FAILED;
        }
        int offeredCode = offered.optInt("version_code", 0);
        if (offeredCode <= manager.getVersionCode() && PatternVersionManager.getPatternFile(context).exists()) {
            return RESULT_NO_NEED;
        }
        File file = PatternVersionManager.getPatternFile(context);
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            log.error("Failed to install the pattern", e);
            return RESULT_FAILED;
        } finally {
            IoUtils.closeQuietly(out);
        }
        manager.prefs().edit().putInt("pattern_version_code", offeredCode)
                .putString("pattern_version_name", offered.optString("version_name", String.valueOf(offeredCode))).apply();
        return RESULT_UPDATED;
    }

    private String readAsset() throws IOException {
        java.io.InputStream in = context.getAssets().open(PatternVersionManager.ASSET_PATTERN);
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
