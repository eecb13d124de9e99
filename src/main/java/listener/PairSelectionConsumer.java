/*
 * Adapts Consumer callbacks for the screenshot gallery and selection code, with kind choosing how
 * the target and the accepted object are cast. Kind 0 and the default branch unpack a Pair, while
 * kinds 1 and 2 take a screenshot presenter and read its images.
 */
package listener;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;
import java.util.Set;

import dialog.preview.ScreenshotGalleryDialog;
import contract.ScreenshotMainPresenterContract;

import ora.lib.calvovia.model.ScreenshotImage;

public final class PairSelectionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public PairSelectionConsumer(Object target, int kind) {
        this.kind = kind;
         this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((Consumer) target).accept(((Pair) obj).first);
                // Only the pair's first element is passed on; the second is dropped.
                return;
            case 1:
                List list = (List) target;
                ScreenshotMainPresenterContract imagePresenter = (ScreenshotMainPresenterContract) obj;
                // The images are appended, so entries already in the list stay and duplicates are
                // not filtered out.
                list.addAll(imagePresenter.getImages());
                return;
            case 2:
                ScreenshotGalleryDialog dialog = (ScreenshotGalleryDialog) target;
                ScreenshotMainPresenterContract presenter = (ScreenshotMainPresenterContract) obj;
                // Title shows the current page position out of the total image count.
                TitleBar.Configure configure = dialog.titleBar.getConfigure();
                StringBuilder titleText = new StringBuilder();
                // getCurrentItem() is zero-based, so the first page of 12 images reads "1/12".
                titleText.append(dialog.viewPager.getCurrentItem() + 1);
                titleText.append("/");
                titleText.append(presenter.getImages().size());
                configure.setTitle(titleText.toString());
                configure.apply();
                return;
            default:

                // The pair holds an image and a flag: only a true flag adds the image's id, and
                // because the target is a Set, an id already present is kept once.
                if (((Boolean) ((Pair) obj).second).booleanValue()) {
                    ((Set) target).add(((ScreenshotImage) ((Pair) obj).first).getId());
                }
                return;
        }
    }
}
