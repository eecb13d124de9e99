package mvp.view;

import mvp.Presenter;

/**
 * Presenter of the network speed test screen: download, then upload, against the test server.
 */
public interface SpeedTestPresenterContract extends Presenter {
    void startSpeedTest();

    void stopSpeedTest();

    boolean isSpeedTesting();

    /** Starts a new test, as the restart button does after cancelTest(). */
    void startTest();

    /** Stops the running test and tells the view. */
    void cancelTest();
}
