package ui;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The recycle bin grid's item animator: removed cells fade out without a change flash.
 */
public final class RecyclerItemAnimator extends DefaultItemAnimator {
    public RecyclerItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
