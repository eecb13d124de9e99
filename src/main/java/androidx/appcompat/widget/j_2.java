package androidx.appcompat.widget;

import ora.lib.main.ui.activity.InitEngineActivity;

/**
 * Runnable dispatcher of the app, despite its package: the case number picks the branch and the
 * type that c is cast to. Each feature's owner adds its own cases.
 */
public final class j_2 implements Runnable {
    public final Object c;
    public final int d;

    public j_2(Object obj, int i10) {
        this.c = obj;
        this.d = i10;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 19: {
                // Engine-init screen: every row is done, so Start and Back now work.
                InitEngineActivity activity = (InitEngineActivity) this.c;
                activity.setEngineReady(true);
                activity.startButton.setEnabled(true);
                activity.startButton.setAlpha(1.0f);
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + this.d);
        }
    }
}
