package api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import licensemodel.LicenseInfo;
import licensemodel.LicenseValidator;

/**
 * The licence server client: checks Play purchases with the server and reports orders to it.
 */
public final class LicenseApi {

    public LicenseInfo querySubscription(String packageName, String productId, String purchaseToken, String clientId)
            throws IOException, ApiException {
        JSONObject response = LicenseServer.request("query_subscription",
                params(packageName, productId, purchaseToken, clientId));
        LicenseInfo info = LicenseInfo.fromJson(response);
        info.licenseType = LicenseValidator.TYPE_PRO_SUBS;
        info.productId = productId;
        info.purchaseToken = purchaseToken;
        return info;
    }

    public LicenseInfo queryInAppPurchase(String packageName, String productId, String purchaseToken, String clientId)
            throws IOException, ApiException {
        JSONObject response = LicenseServer.request("query_inapp_purchase",
                params(packageName, productId, purchaseToken, clientId));
        LicenseInfo info = LicenseInfo.fromJson(response);
        info.licenseType = LicenseValidator.TYPE_PRO_INAPP;
        info.productId = productId;
        info.purchaseToken = purchaseToken;
        return info;
    }

    public void reportOrder(int orderType, String orderId, String purchaseToken, String userId)
            throws IOException, ApiException {
        JSONObject params = new JSONObject();
        try {
            params.put("order_type", orderType);
            params.put("order_id", orderId);
            params.put("purchase_token", purchaseToken);
            params.put("user_id", userId);
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
        LicenseServer.request("report_order", params);
    }

    private static JSONObject params(String packageName, String productId, String purchaseToken, String clientId)
            throws ApiException {
        JSONObject params = new JSONObject();
        try {
            params.put("package_name", packageName);
            params.put("product_id", productId);
            params.put("purchase_token", purchaseToken);
            params.put("client_id", clientId);
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
        return params;
    }
}
