/*
 * Linear layout manager that reports vertical scrolling as unavailable, so a RecyclerView using it
 * never scrolls vertically on its own.
 */
package app.ui.callbacks2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLinearLayoutManager extends LinearLayoutManager {
    public NonScrollLinearLayoutManager(Context context) {
        super(context);
    }
    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
