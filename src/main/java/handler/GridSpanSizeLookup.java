package handler;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.SimilarPhotoAdapter;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

/**
 * Similar photos grid: group title rows take the whole width, photos one cell.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimilarPhotoMainActivity activity;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(SimilarPhotoMainActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getItemViewType(position) == SimilarPhotoAdapter.TYPE_GROUP ? layoutManager.getSpanCount() : 1;
    }
}
