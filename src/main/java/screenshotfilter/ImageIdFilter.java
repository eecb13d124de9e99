package screenshotfilter;

import androidx.core.util.Predicate;

import java.util.Set;

import ora.lib.calvovia.model.ScreenshotImage;

/**
 * Dispatcher: the case number picks the test. Case 0 keeps the screenshots whose id is not among
 * the given ones (the ids just moved to the recycle bin).
 */
public final class ImageIdFilter implements Predicate<Object> {
    public final Set<?> ids;
    public final int kind;

    public ImageIdFilter(Set<?> ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 0:
                return !ids.contains(((ScreenshotImage) item).getId());
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
