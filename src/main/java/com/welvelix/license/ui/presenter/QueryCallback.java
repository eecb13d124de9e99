package com.welvelix.license.ui.presenter;

import billing.IabHelper;

/**
 * The restore query's listener, knowing its presenter (com.inmobi.media.b0_2 case 1 and
 * com.applovin.exoplayer2.b.d0_2 case 10 read it).
 */
public abstract class QueryCallback implements IabHelper.InventoryListener {
    public final RalviLinPresenter presenter;

    public QueryCallback(RalviLinPresenter presenter) {
        this.presenter = presenter;
    }
}
