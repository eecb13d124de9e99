package androidx.core.widget;

import android.app.Activity;

import app.main.AppOpenAdListener;
import app.main.AppOpenAdTimer;

/**
 * The app's runnable dispatcher, despite its package: the case number picks the branch and target
 * is the object it works on. Each feature's owner adds its own cases.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // Back-to-front landing: the app-open ad has loaded in time.
                AppOpenAdTimer timer = (AppOpenAdTimer) target;
                Activity activity = timer.activity;
                if (!activity.isFinishing()) {
                    com.adtiny.core.d_2.b().h.a(activity, "O_AppBackToFront", new AppOpenAdListener(timer));
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
