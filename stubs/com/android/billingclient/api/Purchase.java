package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's Purchase: the purchase JSON, its signature and its token. */
public final class Purchase {
    /** The original purchase JSON. */
    public final String a;
    /** The signature. */
    public final String b;
    /** The parsed purchase JSON (orderId, packageName, productId, purchaseToken...). */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
