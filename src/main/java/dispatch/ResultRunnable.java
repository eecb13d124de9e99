package dispatch;

import contract.WifiSecurityView;
import lp.RiskResult;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

/**
 * Runnable dispatcher: the case number picks the branch and the types that target and arg are
 * cast to; an unknown case throws.
 */
public final class ResultRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public ResultRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 22: {
                // Wi-Fi check: the SSL-strip result reaches the view.
                WifiSecurityView view = ((WifiSecurityMainPresenter) target).view;
                if (view != null) {
                    view.onSslStripChecked((RiskResult) arg);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
