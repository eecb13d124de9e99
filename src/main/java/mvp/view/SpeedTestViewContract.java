package mvp.view;

import mvpview.BaseView;

/**
 * The network speed test screen, as its presenter drives it. Speeds are in bytes per second.
 */
public interface SpeedTestViewContract extends BaseView {
    void onTestPrepared(boolean ready);

    void showLocationInfo(String ip, String countryCode);

    void onLocationInfoFailed();

    void onDownloadStarted();

    void onDownloadSpeedUpdated(long speed);

    void onDownloadComplete(long speed);

    void onDownloadFailed();

    void onUploadStarted();

    void onUploadSpeedUpdated(long speed);

    void onUploadComplete(long speed);

    void onUploadFailed();

    /** The test was stopped before its end; the screen keeps what it shows. */
    default void onTestStopped() {
    }

    /** Redraws the screen; the speed test screen redraws on each update, so nothing more. */
    default void refresh() {
    }
}
