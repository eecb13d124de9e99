/*
 * Implements GaugeView.Listener by storing the speed-test main activity when built, and declares
 * no methods of its own.
 */
package speedgauge;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeListener implements GaugeView.Listener {
    public final NetworkSpeedTestMainActivity activity;

    public GaugeListener(NetworkSpeedTestMainActivity networkSpeedTestMainActivity) {
        this.activity = networkSpeedTestMainActivity;
    }
}
