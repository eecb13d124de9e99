package actions;

import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import lockmodel.LockedApp;

import model.DisguiseApp;

import mvpview.BaseView;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * Turns the locked apps into the rows of the disguise lock list (label, disguise check), leaving
 * out apps no longer installed.
 */
public final class DisguiseStep implements Function<Object, Object> {
    public final DisguiseLockPresenter presenter;
    public final int kind;

    public DisguiseStep(DisguiseLockPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object lockedApps) {
        BaseView view = (BaseView) presenter.view;
        return view == null ? new ArrayList<DisguiseApp>() : toRows(view.getContext(), (List<LockedApp>) lockedApps);
    }

    public static ArrayList<DisguiseApp> toRows(Context context, List<LockedApp> lockedApps) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<DisguiseApp> rows = new ArrayList<>();
        for (LockedApp app : lockedApps) {
            try {
                String label = String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(app.packageName, 0)));
                rows.add(new DisguiseApp(app.packageName, label, app.disguised));
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled: the clean-up job removes its row.
            }
        }
        return rows;
    }
}
