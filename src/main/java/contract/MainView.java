package contract;

import java.util.List;

import mvpview.BaseView;
import screenshotmodel.ScreenshotGroup;

/**
 * The screenshot cleaner's main screen. Every call may come from a worker thread.
 */
public interface MainView extends BaseView {
    void showLoading();

    void showGroups(List<ScreenshotGroup> groups);

    void onSelectionChanged();

    void onImagesDeleted(int count);
}
