package speedtest;

import mvpview.BaseView;

/**
 * The screen before a speed test: told whether the test server answers.
 */
public interface PrepareSpeedTestView extends BaseView {
    void onPrepareResult(boolean ready);
}
