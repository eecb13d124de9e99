package actions;

import androidx.core.util.Consumer;

import java.util.Collections;
import java.util.List;

import contract.ScreenshotMainPresenterContract;
import dialog.preview.ScreenshotGalleryDialog;
import listener.ScanTimeConsumer;
import ora.lib.calvovia.model.ScreenshotImage;

/**
 * Dispatcher run against the screenshot presenter: the case number picks the branch. Case 2 gives
 * the gallery's current image the check box's state and refreshes the selected count.
 */
public final class ListAction implements Consumer<ScreenshotMainPresenterContract> {
    public final ScreenshotGalleryDialog dialog;
    public final List<ScreenshotImage> images;
    public final int kind;

    public ListAction(ScreenshotGalleryDialog dialog, List<ScreenshotImage> images, int kind) {
        this.dialog = dialog;
        this.images = images;
        this.kind = kind;
    }

    @Override
    public void accept(ScreenshotMainPresenterContract presenter) {
        switch (kind) {
            case 2:
                ScreenshotImage image = images.get(dialog.viewPager.getCurrentItem());
                presenter.setSelected(Collections.singletonList(image), dialog.selectCheckBox.isChecked());
                new ScanTimeConsumer(dialog, 1).accept(presenter);
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
