package ora.lib.antivirus.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import contract.VirusPatternUpdatePresenterContract;
import contract.VirusPatternUpdateView;
import mvp.BasePresenter;
import virusscan.VirusPatternUpdater;

/**
 * Checks for a newer virus pattern and installs it.
 */
public class VirusPatternUpdatePresenter extends BasePresenter<VirusPatternUpdateView> implements VirusPatternUpdatePresenterContract {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void startUpdate() {
        VirusPatternUpdateView v = view;
        if (v == null) {
            return;
        }
        v.showUpdating();
        final VirusPatternUpdater updater = new VirusPatternUpdater(v.getContext());
        new Thread(() -> {
            final int result = updater.update();
            handler.post(() -> {
                VirusPatternUpdateView current = view;
                if (current == null) {
                    return;
                }
                if (result == VirusPatternUpdater.RESULT_UPDATED) {
                    current.showUpdateComplete();
                } else if (result == VirusPatternUpdater.RESULT_NO_NEED) {
                    current.onNoNeedToUpdate();
                } else {
                    current.showUpdateFailed();
                }
            });
        }).start();
    }

    /** Retry of the failed screen. */
    public final void updateVirusPattern() {
        startUpdate();
    }
}
