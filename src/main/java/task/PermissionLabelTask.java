package task;

import java.util.List;

import app.oblebex.view.UsageListView;
import appinfo.AppInfoLoader;
import com.applovin.exoplayer2.runnables.MultiTaskRunnable;
import listitems.UsageItem;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

/**
 * Builds the sensitive-permissions tab's rows off the main thread (kind 2) and hands them to the
 * label view on the main thread.
 */
public final class PermissionLabelTask implements Runnable {
    public final PermissionManagerLabelPresenter presenter;
    public final UsageListView view;
    public final AppInfoLoader loader;
    public final int kind;

    public PermissionLabelTask(PermissionManagerLabelPresenter presenter, UsageListView view, AppInfoLoader loader, int kind) {
        this.presenter = presenter;
        this.view = view;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        List<UsageItem> items = loader.loadPermissionLabels();
        presenter.mainHandler.post(new MultiTaskRunnable(11, presenter, items));
    }
}
