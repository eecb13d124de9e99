package handler;

import android.widget.CompoundButton;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import photomodel.PhotoGroup;

/**
 * The "keep best" switch: turned on, it selects every photo of each group but the best one.
 * Turned off, the selection stays as it is.
 */
public final class KeepBestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SimilarPhotoMainActivity activity;

    public KeepBestCheckedListener(SimilarPhotoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        for (PhotoGroup group : activity.adapter.groups) {
            group.selectAllButBest();
        }
        activity.adapter.notifyDataSetChanged();
        activity.adapter.refreshItems();
    }
}
