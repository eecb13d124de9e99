package contract;

import java.util.ArrayList;
import java.util.List;

import mvp.Presenter;
import ora.lib.calvovia.model.ScreenshotImage;

/**
 * Presenter of the screenshot cleaner's main screen: loads the screenshots, keeps the selection
 * and moves the chosen images into the recycle bin.
 */
public interface ScreenshotMainPresenterContract extends Presenter {
    void loadData();

    void collectImageIds(List<ScreenshotImage> images);

    List<ScreenshotImage> getImages();

    boolean isSelected(ScreenshotImage image);

    void setSelected(List<ScreenshotImage> images, boolean selected);

    ArrayList<ScreenshotImage> getSelectedImages();
}
