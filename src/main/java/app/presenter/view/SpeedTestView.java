/*
 * A Presenter-derived contract for showing scanning state, integer progress and a final result.
 */
package app.presenter.view;

import mvp.Presenter;

public interface SpeedTestView extends Presenter {
    void setProgress(int progress);

    void showResult();

    void showScanning();
}
