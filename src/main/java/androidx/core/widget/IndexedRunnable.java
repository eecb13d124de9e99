package androidx.core.widget;

import android.widget.ScrollView;

import home.HomeFragment;

/**
 * Runnable dispatcher; kind picks the branch and target is the object it works on (case 4: the
 * home screen's slide-up arrow scrolls the content to the feature list).
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                HomeFragment fragment = (HomeFragment) target;
                ((ScrollView) fragment.contentView).smoothScrollTo(0, fragment.featuresView.getTop());
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
