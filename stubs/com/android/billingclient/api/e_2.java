package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult (obfuscated name e_2): a response code and message. */
public final class e_2 {
    /** The response code (BillingClient.OK, USER_CANCELED...). */
    public final int a;
    /** The debug message. */
    public final String b;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
