/*
 * Back-key handler for ScreenshotGalleryDialog. When the back key is released while the gallery's
 * detail panel is visible, it hides the panel and consumes the event. In every other case it
 * returns false, so the dialog treats the key as usual.
 */
package dialog.preview;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

  // Instance variables
  // ------------------
  public final ScreenshotGalleryDialog owner;

  public DialogKeyListener(ScreenshotGalleryDialog screenshotGalleryDialog) {
    this.owner = screenshotGalleryDialog;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    ScreenshotGalleryDialog dialog = this.owner;
    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
      if (dialog.detailView.getVisibility() == View.VISIBLE) {
        dialog.detailView.setVisibility(View.GONE);
        return true;
      }
    }
    return false;
  }
}
