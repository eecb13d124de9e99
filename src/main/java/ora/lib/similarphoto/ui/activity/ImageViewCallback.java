/*
 * Implements the image adapter's callback interface, holding the SimilarPhotoImageViewActivity it
 * was built with.
 */
package ora.lib.similarphoto.ui.activity;

public final class ImageViewCallback implements SimilarPhotoImageViewActivity.ImageAdapter.Callback {

    public final SimilarPhotoImageViewActivity activity;

    public ImageViewCallback(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }
}
