package dispatch;

import java.util.Map;

import contract.RecycleBinView;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;

/**
 * Dispatcher: the case number picks the branch. Case 20 runs after a permanent delete in the
 * screenshot recycle bin: the deleted names (the map's keys) leave the lists and the view is told.
 */
public final class ItemsRemovedCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public ItemsRemovedCallback(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter) target;
                synchronized (presenter) {
                    presenter.removeItems(((Map<String, ?>) data).keySet());
                    RecycleBinView view = (RecycleBinView) presenter.view;
                    if (view != null) {
                        view.onDeleteFinished();
                    }
                }
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
