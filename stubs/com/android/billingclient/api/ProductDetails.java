package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetails: a product's id and price, as the store lists it.
 * The stand-in store lists none unless a test sets them (BillingClient.setTestProductDetails).
 */
public final class ProductDetails {
    private final String productId;
    private final String priceCurrencyCode;
    private final long priceAmountMicros;

    public ProductDetails(String productId, String priceCurrencyCode, long priceAmountMicros) {
        this.productId = productId;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getProductId() {
        return productId;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
