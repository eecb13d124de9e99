package com.facebook.appevents;

/**
 * Dispatcher: the case number picks the branch. Case 0 is the Facebook SDK's deferred app-events
 * step after activation, which has nothing to run without the SDK.
 */
public final class b_2 implements Runnable {
    public final int c;

    public b_2(int i10) {
        this.c = i10;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                return;
            case 4:
                // The expired screenshots have left the recycle bin (FileDeleteTask's onDone).
                ora.lib.calvovia.service.CleanScreenshotRecycleBinJobIntentService.LOG.debug("Expired recycled screenshots cleaned");
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.c);
        }
    }
}
