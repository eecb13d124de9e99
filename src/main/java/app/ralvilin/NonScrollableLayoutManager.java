/*
 * Vertical, non-reversed linear layout manager that refuses vertical scrolling.
 */
package app.ralvilin;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLayoutManager extends LinearLayoutManager {

    public NonScrollableLayoutManager(Context context) {
        // vertical, not reversed
        super(context, 1, false);
    }

    @Override
    public final boolean canScrollVertically() {
        // Returning false stops a RecyclerView using this manager from scrolling its own items
        // vertically.
        return false;
    }
}
