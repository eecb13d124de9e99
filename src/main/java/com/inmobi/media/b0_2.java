package com.inmobi.media;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.QueryCallback;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import java.util.List;

import iabpurchase.InventoryResult;
import licenseview.LicenseUpgradeView;

/**
 * Runnable of the app (not InMobi's, despite its package). Case 1: the restore result after the
 * progress dialog's minimum time: the first in-app purchase wins, else the first subscription,
 * else "no pro purchased".
 */
public final class b0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final boolean c;
    public final int d;

    public b0_2(Object a, Object b, boolean c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (d) {
            case 1: {
                RalviLinPresenter presenter = ((QueryCallback) a).presenter;
                InventoryResult result = (InventoryResult) b;
                LicenseUpgradeView view = (LicenseUpgradeView) presenter.view;
                if (view == null) {
                    return;
                }
                if (c) {
                    view.dismissRestoreLoading();
                }
                List<Purchase> inAppPurchases = result == null ? null : result.inAppPurchases;
                List<Purchase> subsPurchases = result == null ? null : result.subsPurchases;
                if (inAppPurchases != null && !inAppPurchases.isEmpty()) {
                    RalviLinPresenter.handleInAppPurchase(presenter, inAppPurchases.get(0));
                } else if (subsPurchases != null && !subsPurchases.isEmpty()) {
                    RalviLinPresenter.handleSubsPurchase(presenter, subsPurchases.get(0));
                } else {
                    view.showNoProPurchasedToast();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
