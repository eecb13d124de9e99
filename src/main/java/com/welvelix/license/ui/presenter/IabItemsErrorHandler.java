/*
 * Handles a failed load of purchasable product items: it logs the exception, records an
 * "iab_items_load_result" analytics event with result "failure" and the exception message as
 * reason, then posts a DispatchRunnable built from itself with code 4 to the presenter's
 * main-thread handler.
 */
package com.welvelix.license.ui.presenter;

import util.MapUtils;

import analytics.Analytics;

import java.util.HashMap;

import app.perf.dispatch.DispatchRunnable;

public final class IabItemsErrorHandler implements RalviLinPresenter.ItemsLoadCallback {

    public final RalviLinPresenter presenter;

    public IabItemsErrorHandler(RalviLinPresenter ralviLinPresenter) {
        presenter = ralviLinPresenter;
    }

    public final void onLoadFailed(Exception e) {
        RalviLinPresenter.logger.error("load pab iab items sku failed, error ", e);

        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> params = MapUtils.mapOf("result", "failure");
        params.put("reason", e.getMessage());
        analytics.logEvent("iab_items_load_result", params);

        presenter.mMainHandler.post(new DispatchRunnable(this, 4));
    }
}
