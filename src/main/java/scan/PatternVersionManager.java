package scan;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import common.Logger;

/**
 * Keeps the installed virus pattern: its copy in the app's files, and its version in the
 * "virus_scan" preferences (pattern_version_code, pattern_version_name).
 */
public final class PatternVersionManager {
    public static final Logger log = Logger.create(PatternVersionManager.class);
    public static final String ASSET_PATTERN = "antivirus/virus_pattern.json";

    private static volatile PatternVersionManager sInstance;

    public final Context context;

    private PatternVersionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PatternVersionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PatternVersionManager.class) {
                if (sInstance == null) {
                    sInstance = new PatternVersionManager(context);
                }
            }
        }
        return sInstance;
    }

    public static File getPatternFile(Context context) {
        return new File(context.getFilesDir(), "antivirus/virus_pattern.json");
    }

    public final SharedPreferences prefs() {
        return context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
    }

    public final int getVersionCode() {
        return prefs().getInt("pattern_version_code", 0);
    }
}
