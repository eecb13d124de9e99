package androidx.constraintlayout.motion.widget;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import engine.InitEngineItem;

import ora.lib.main.ui.activity.InitEngineActivity;

import permission.PermissionHelper;
import permission.vendor.MiuiPermissionUtil;

/**
 * Runnable dispatcher of the app, despite its package: the case number picks the branch and the
 * types that c and d are cast to. Each feature's owner adds its own cases.
 */
public final class a_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public a_2(int i10, Object obj, Object obj2) {
        this.b = i10;
        this.c = obj;
        this.d = obj2;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 16: {
                // Permission manager apps tab: loads the apps (off the main thread) and shows them.
                ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter presenter =
                        (ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter) this.c;
                java.util.List<listitems.TaskItem> apps = ((appinfo.AppInfoLoader) this.d).loadApps();
                presenter.mainHandler.post(() -> {
                    app.oblebex.view.TaskListView view = (app.oblebex.view.TaskListView) presenter.view;
                    if (view != null) {
                        view.showTasks(apps);
                    }
                });
                return;
            }
            case 15: {
                // Engine-init screen: the screen-resolution row (position 2) has loaded.
                InitEngineActivity activity = (InitEngineActivity) this.c;
                ((InitEngineItem) this.d).loading = false;
                activity.adapter.notifyItemChanged(2);
                return;
            }
            case 10:
                // MIUI: the float window on the lock screen is switched in the permission editor
                MiuiPermissionUtil.openPermissionEditor((Activity) this.d, 33);
                return;
            case 11: {
                // Oppo: answering calls over other apps is in the app's settings
                Activity activity = (Activity) this.d;
                PermissionHelper.openAppSettings(activity);
                CommonGuideDialogActivity.startGuideByIndex(50, activity);
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + this.b);
        }
    }
}
