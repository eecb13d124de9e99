package androidx.core.view;

import iab.IabProduct;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import upgrade.ProductAdapter;

/**
 * Listener dispatcher of the app, despite its package: the case number picks the branch and the
 * type that c is cast to. Each feature's owner adds its own cases and interfaces.
 */
public final class a_2 implements ProductAdapter.OnProductClickListener, listitems.ThinkItem.OnItemClickListener,
        com.welvelix.common.ui.view.TitleBar.OnTitleButtonClickListener, io.reactivex.rxjava3.functions.Consumer,
        io.reactivex.rxjava3.functions.Function, ora.lib.screencheck.ui.view.PaletteView.ColorSelectListener, taskresult.CardClickListener {
    public final Object c;
    public final int d;

    public a_2(Object c, int d) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void onColorSelected(int color) {
        switch (d) {
            case 28:
                // Screen check: the tapped palette colour fills the screen.
                ((ora.lib.screencheck.ui.activity.ScreenCheckActivity) c).backgroundView.setBackgroundColor(color);
                return;
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    @Override
    public final void e(int position, IabProduct product) {
        switch (d) {
            case 25: {
                // The upgrade screen's product list: the tapped product becomes the one the
                // purchase button buys, and the trial and claim lines follow it.
                AppRalviLinActivity activity = (AppRalviLinActivity) c;
                activity.currentProduct = product;
                activity.updateTrialText(product);
                activity.updateClaimText(product);
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        switch (d) {
            case 17: {
                // App lock developer screen: Reset (id 1) clears the locked apps off the main
                // thread.
                if (id == 1) {
                    new Thread(new androidx.activity.a_2(c, 10)).start();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    @Override
    public final void onTitleButtonClick() {
        switch (d) {
            case 18: {
                // Break-in alert list: the settings button.
                android.app.Activity activity = (android.app.Activity) c;
                activity.startActivity(new android.content.Intent(activity, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    @Override
    public final void accept(Object o) {
        switch (d) {
            case 19: {
                // Break-in alerts after unlock: the newest reports reach the panel.
                ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter presenter = (ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter) c;
                contract.BreakInAlertsAfterUnlockView view = (contract.BreakInAlertsAfterUnlockView) presenter.view;
                if (view != null) {
                    view.showBreakInAlerts((breakinui.BreakInAlertsPanel.Data) o);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    @Override
    public final Object apply(Object o) {
        switch (d) {
            case 20: {
                // Disguise lock settings load: the locked apps become the list's rows.
                ora.lib.applock.ui.presenter.DisguiseLockPresenter presenter = (ora.lib.applock.ui.presenter.DisguiseLockPresenter) c;
                mvpview.BaseView view = (mvpview.BaseView) presenter.view;
                return view == null ? new java.util.ArrayList<>()
                        : actions.DisguiseStep.toRows(view.getContext(), (java.util.List<lockmodel.LockedApp>) o);
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (d) {
            case 22: {
                // Task result "enable toolbar" card: the toolbar is turned on and its service started.
                android.content.Context context = ((taskresult.CardDistributor) c).context;
                context.getSharedPreferences("toolbar", 0).edit().putBoolean("notification_toolbar_enabled", true).apply();
                toolbarservice.ToolbarServiceLauncher.startToolbarServiceIfNeeded(context,
                        new app.ads.MultiCallback(app.util.AppSingleton.getInstance(context), 0));
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
