/*
 * Describes a view that supplies a Context, shows and hides progress, and takes a speed-test
 * listener.
 */
package app.presenter.view;

import android.content.Context;

import mvpview.BaseView;
import speedtest.SpeedTestListener;

public interface ActionView extends BaseView {
    Context getContext();

    void hideProgress();

    void setListener(SpeedTestListener listener);

    void showProgress();
}
