package imageclick;

import android.os.Bundle;
import android.view.View;

import dialog.preview.ScreenshotGalleryDialog;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;

/**
 * Dispatcher for image taps: the case number picks the branch. Case 3 opens the screenshot gallery
 * at the tapped image.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ImageClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ScreenshotMainActivity.ImageAdapter.ImageViewHolder holder = (ScreenshotMainActivity.ImageAdapter.ImageViewHolder) target;
                ScreenshotGalleryDialog dialog = new ScreenshotGalleryDialog();
                Bundle args = new Bundle();
                args.putSerializable("svf:current_item", (ScreenshotImage) payload);
                dialog.setArguments(args);
                dialog.showSafely((ScreenshotMainActivity) holder.itemView.getContext(), "ScreenshotGalleryDialog");
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
