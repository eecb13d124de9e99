package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchasesResponseListener: the purchases a query found. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(e_2 billingResult, List<Purchase> purchases);
}
