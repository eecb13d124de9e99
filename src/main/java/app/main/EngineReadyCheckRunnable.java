/*
 * One polling step while the engine initialises. If com.adtiny.core.d_2.b().c() returns true, the
 * activity shows completion for the request. Otherwise waitForEngineInit is called again with the
 * same request and start time and one fewer retry.
 */
package app.main;

import engine.InitEngineItem;
import common.Logger;
import ora.lib.main.ui.activity.InitEngineActivity;

public final class EngineReadyCheckRunnable implements Runnable {
    public final int retryCount;
    public final InitEngineActivity activity;
    public final InitEngineItem request;
    public final long startTime;

    public EngineReadyCheckRunnable(final InitEngineActivity activity, final InitEngineItem request1, final long startTime1, final int retryCount) {
        this.activity = activity;
        this.request = request1;
        // startTime is carried unchanged into each later step.
        this.startTime = startTime1;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        Logger logger = InitEngineActivity.LOGGER;
        InitEngineActivity activity = this.activity;
        boolean ready = com.adtiny.core.d_2.b().c();
        if (ready) {
            activity.showCompletion(this.request);
        } else {
            int retry = this.retryCount;
            // Example: a step built with 3 passes 2 on; this method places no lower bound on the
            // count.
            retry--;
            activity.waitForEngineInit(this.request, startTime, retry);
        }
    }
}
