package filters;

import androidx.core.util.Predicate;

import java.util.Set;

import recyclemodel.RecycledItem;

/**
 * Dispatcher: the case number picks the test. Case 1 keeps the recycled items whose file name is
 * not among the removed ones.
 */
public final class SelectionFilter implements Predicate<Object> {
    public final Set<?> removed;
    public final int kind;

    public SelectionFilter(Set<?> removed, int kind) {
        this.removed = removed;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 1:
                return !removed.contains(((RecycledItem) item).fileName);
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
