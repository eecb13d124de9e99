/*
 * Price query listener that loadIabProductItems builds from the presenter, its load-failure
 * handler, the product items keyed by id and their summary; when the query fails it reports a
 * generic "BillingError : Misc" exception through that handler.
 */
package com.welvelix.license.ui.presenter;

import billing.IabHelper;

import iab.IabItemInfoSummary;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PriceQueryErrorHandler implements IabHelper.PriceQueryListener {

    public final RalviLinPresenter presenter;
    public final RalviLinPresenter.ItemsLoadCallback errorHandler;
    public final Map productMap;
    public final IabItemInfoSummary itemInfoSummary;

    public PriceQueryErrorHandler(RalviLinPresenter ralviLinPresenter, IabItemsErrorHandler priceQueryErrorHandler, LinkedHashMap linkedHashMap, IabItemInfoSummary iabItemInfoSummary) {
        presenter = ralviLinPresenter;
        errorHandler = priceQueryErrorHandler;
        productMap = linkedHashMap;
        itemInfoSummary = iabItemInfoSummary;
    }

    @Override
    public final void onPriceQueryFailed() {
        // The cast below requires that the handler passed to the constructor is an
        // IabItemsErrorHandler.
        Exception exception = new Exception("BillingError : Misc");
        ((IabItemsErrorHandler) errorHandler).onLoadFailed(exception);
    }
}
