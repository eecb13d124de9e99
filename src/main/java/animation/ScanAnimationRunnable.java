package animation;

import ora.lib.common.ui.view.ScanAnimationView;

/** Starts a ScanAnimationView once it is laid out (posted to the view). */
public final class ScanAnimationRunnable implements Runnable {
    public final ScanAnimationView view;

    public ScanAnimationRunnable(ScanAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation();
    }
}
