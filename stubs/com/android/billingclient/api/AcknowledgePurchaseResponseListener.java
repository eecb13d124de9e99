package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener, under the name the app calls. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchase(e_2 billingResult);
}
