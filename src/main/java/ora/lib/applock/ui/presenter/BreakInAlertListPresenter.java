/*
 * Presenter for the break-in alert list. It runs each delete, clear, load and save on its own new
 * thread. bindView fetches the BreakInAlertController for the view's context and creates
 * mainHandler on the main looper, so it must run before the other calls. unbindView removes every
 * callback and message still queued on that handler.
 */
package ora.lib.applock.ui.presenter;

import actions.SaveAlertRunnable;

import contract.BreakInAlertListActions;
import breakin.BreakInAlertView;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.j_2;
import androidx.browser.trusted.h_2;

import applockcore.BreakInAlertController;

import java.util.HashMap;

import mvp.BasePresenter;

import mvpview.BaseView;

public class BreakInAlertListPresenter extends BasePresenter implements BreakInAlertListActions {
    public Handler mainHandler;
    public BreakInAlertController alertStore;

    @Override
    public final void deleteAlerts(HashMap selectedIds) {
        // The map of selected ids is passed on to the worker as it is, without a copy here.
        new Thread(new h_2(26, this, selectedIds)).start();
    }

    @Override
    public final void clearAlerts() {
        new Thread(new androidx.activity.a_2(this, 11)).start();
    }

    @Override
    public final void loadAlerts() {
        new Thread(new j_2(this, 13)).start();
    }

    @Override
    public final void saveAlert(int alertType, long timestamp, String filePath) {
        // SaveAlertRunnable takes the arguments in a different order from this method: timestamp,
        // then path, then type.
        new Thread(new SaveAlertRunnable(this, timestamp, filePath, alertType)).start();
    }

    @Override
    public final void unbindView() {
        // Passing null removes all of the handler's pending callbacks and messages, not one
        // particular token.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void bindView(BaseView view) {
        alertStore = BreakInAlertController.getInstance(((BreakInAlertView) view).getContext());
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
