package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener: the outcome of a purchase flow. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(e_2 billingResult, List<Purchase> purchases);
}
