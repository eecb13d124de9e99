/*
 * Wraps a result consumer. Each result is first posted to the presenter's handler through a
 * ResultRunnable and then passed to the wrapped consumer on the calling thread.
 */
package op;

import androidx.core.util.Consumer;

import dispatch.ResultRunnable;

import lp.RiskResult;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

public final class ScanResultDispatcher implements Consumer<RiskResult> {

    public final WifiSecurityMainPresenter presenter;
    public final Consumer<RiskResult> consumer;

    public ScanResultDispatcher(WifiSecurityMainPresenter presenter, Consumer<RiskResult> consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    @Override
    public final void accept(RiskResult scanResult) {
        WifiSecurityMainPresenter presenter = this.presenter;
        presenter.handler.post(new ResultRunnable(22, presenter, scanResult));
        consumer.accept(scanResult);
    }
}
