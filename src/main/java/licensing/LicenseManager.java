package licensing;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import common.CacheManager;
import common.Logger;
import licensemodel.LicenseInfo;
import licensemodel.LicenseValidator;

/**
 * The licence store: the licence the app holds, kept in the "license" preferences.
 */
public final class LicenseManager {
    public static final Logger logger = Logger.create(LicenseManager.class);
    /** The shared licence controller, made once by the main screen. */
    public static volatile LicenseController instance;
    private static volatile LicenseManager sInstance;

    public final Context context;
    public final CacheManager config = new CacheManager("license");
    public final Router router = new Router();

    private LicenseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LicenseManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LicenseManager.class) {
                if (sInstance == null) {
                    sInstance = new LicenseManager(context);
                }
            }
        }
        return sInstance;
    }

    public LicenseInfo getLicenseInfo() {
        String json = config.getString(context, "license_info", null);
        if (json == null) {
            return null;
        }
        try {
            return LicenseInfo.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            logger.error("Failed to parse the stored license", e);
            return null;
        }
    }

    public void saveLicenseInfo(LicenseInfo licenseInfo) {
        try {
            config.setString(context, "license_info", licenseInfo.toJson().toString());
            logger.info("Save license, type: " + licenseInfo.licenseType + ", status: " + licenseInfo.licenseStatus);
        } catch (JSONException e) {
            logger.error("Failed to save the license", e);
        }
    }

    public void saveLicense(LicenseInfo licenseInfo) {
        saveLicenseInfo(licenseInfo);
    }

    /** True while the stored licence is a pro type in valid status. */
    public boolean isProLicensed() {
        LicenseInfo info = getLicenseInfo();
        return info != null && info.licenseStatus == 1 && LicenseValidator.isProLicenseType(info.getLicenseType());
    }

    /** Opens the licence pages by name; "LicenseInfo" shows the stored licence. */
    public final class Router {
        public void open(Context context, String page, Bundle extras) {
            if ("LicenseInfo".equals(page)) {
                LicenseInfo info = getLicenseInfo();
                String text;
                try {
                    text = info == null ? "No license" : info.toJson().toString();
                } catch (JSONException e) {
                    text = "No license";
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            } else {
                logger.warn("Unknown license page: " + page);
            }
        }
    }
}
