package com.android.billingclient.api;

/** Stand-in for Play Billing's ConsumeResponseListener. */
public interface ConsumeResponseListener {
    void onConsumeResponse(e_2 billingResult, String purchaseToken);
}
