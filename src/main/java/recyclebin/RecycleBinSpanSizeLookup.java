package recyclebin;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;

/**
 * Every file takes one cell of the recycle bin grid.
 */
public final class RecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FileRecycleBinActivity activity;
    public final GridLayoutManager layoutManager;

    public RecycleBinSpanSizeLookup(FileRecycleBinActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
