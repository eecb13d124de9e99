package com.applovin.exoplayer2.h;

import java.util.List;

import app.oblebex.view.NetworkView;
import appinfo.AppInfoLoader;
import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;

/**
 * Runnable dispatcher of the app, despite its package: kind 2 loads one app's permissions for
 * the per-app permission screen and hands them to its view on the main thread.
 */
public final class e0_2 implements Runnable {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;

    public e0_2(Object obj, Object obj2, Object obj3, Object obj4, int i10) {
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = obj4;
        this.f = i10;
    }

    @Override
    public final void run() {
        switch (this.f) {
            case 2: {
                AppPermissionsPresenter presenter = (AppPermissionsPresenter) b;
                List groups = ((AppInfoLoader) c).loadAppPermissions((String) d);
                NetworkView view = (NetworkView) e;
                int total = 0;
                if (groups != null) {
                    for (Object group : groups) {
                        for (Object model : ((nc.PermissionGroup) group).permissions) {
                            if (!(model instanceof ora.lib.permissionmanager.model.EmptyAppPermissionViewModel)) {
                                total++;
                            }
                        }
                    }
                }
                final int count = total;
                final List result = groups == null ? new java.util.ArrayList() : groups;
                presenter.mainHandler.post(() -> view.showItems(count, result));
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + f);
        }
    }
}
