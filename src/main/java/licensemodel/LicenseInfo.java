package licensemodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The licence the app holds: its type (see LicenseValidator), its status (1 = valid) and, for a
 * subscription, the Play product, purchase token and expiry time the licence server reported.
 */
public class LicenseInfo {
    public int licenseType;
    public int licenseStatus;
    public String productId;
    public String purchaseToken;
    public boolean active;
    public long expiryTime;

    public int getLicenseType() {
        return licenseType;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("license_type", licenseType);
        object.put("license_status", licenseStatus);
        object.put("product_id", productId);
        object.put("purchase_token", purchaseToken);
        object.put("active", active);
        object.put("expiry_time", expiryTime);
        return object;
    }

    public static LicenseInfo fromJson(JSONObject object) {
        LicenseInfo info = new LicenseInfo();
        info.licenseType = object.optInt("license_type", 1);
        info.licenseStatus = object.optInt("license_status", 0);
        info.productId = object.optString("product_id", null);
        info.purchaseToken = object.optString("purchase_token", null);
        info.active = object.optBoolean("active", false);
        info.expiryTime = object.optLong("expiry_time", 0);
        return info;
    }
}
