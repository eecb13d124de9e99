/*
 * Applies a loaded screenshot list to ScreenshotMainActivity's views. It shows the button bar and
 * the empty view or list, hides the loading indicator, and writes the shared timestamp into the
 * adapter's header. It then replaces the adapter data and refreshes the selection state. It
 * touches views, so it belongs on the UI thread.
 */
package calvovia;

import android.view.View;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;

public final class ScreenshotListUpdater implements Runnable {
    public final ScreenshotMainActivity activity;
    public final List items;
    /**
     * Read when run rather than when built, so the header shows the latest value stored.
     */
    public final AtomicLong timestamp;

    public ScreenshotListUpdater(ScreenshotMainActivity screenshotMainActivity, List list, AtomicLong atomicLong) {
        this.activity = screenshotMainActivity;
        this.items = list;
        this.timestamp = atomicLong;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScreenshotMainActivity screenshotMainActivity = this.activity;
        screenshotMainActivity.buttonBar.setVisibility(View.VISIBLE);
        View view = screenshotMainActivity.emptyView;
        List list = this.items;
        // An empty list shows the empty view, and any other list hides it.
        view.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        screenshotMainActivity.loadingView.setVisibility(View.GONE);
        Long valueOf = Long.valueOf(this.timestamp.get());
        ScreenshotMainActivity.ImageAdapter imageAdapter = screenshotMainActivity.adapter;
        // Checked before headerValue is assigned, so it reflects the state before this update.
        boolean hasHeader = imageAdapter.hasHeader();
        imageAdapter.headerValue = valueOf;
        // The header sits at position 0: insert it the first time, refresh it afterwards.
        if (!hasHeader) {
            imageAdapter.notifyItemInserted(0);
        } else {
            imageAdapter.notifyItemChanged(0);
        }
        imageAdapter.setData(list);
        // Every row is refreshed because the whole list was replaced.
        imageAdapter.notifyDataSetChanged();
        // Selection-dependent UI is recomputed because the data changed.
        screenshotMainActivity.onSelectionChanged();
    }
}
