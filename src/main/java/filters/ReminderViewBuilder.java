package filters;

import androidx.core.util.Predicate;

import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import recyclemodel.RecycledItem;

/**
 * Dispatcher: the case number picks the test. Case 1 keeps the recycled items that the bin
 * presenter has selected.
 */
public final class ReminderViewBuilder implements Predicate<Object> {
    public final Object target;
    public final int kind;

    public ReminderViewBuilder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 1:
                return ((ScreenshotRecycleBinPresenter) target).isSelected((RecycledItem) item);
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
