package iab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helper of the app's lists.
 */
public final class IabStateNames {
    private IabStateNames() {
    }

    /** Inflates a row layout with the context of the given view group. */
    public static View inflate(ViewGroup contextView, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutResId, root, attachToRoot);
    }
}
