/*
 * Handles a queued job intent by lazily fetching the shared ScreenshotManager and handing its
 * executor a task built from that manager and a ScanFilterConsumer bound to this service, so
 * onHandleWork returns once the task is queued.
 */
package ora.lib.calvovia.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.m.q_2;

import listener.ScanFilterConsumer;

import support.BaseJobIntentService;

import common.Logger;

import app.screenshot.ScreenshotManager;

public class CleanScreenshotRecycleBinJobIntentService extends BaseJobIntentService {
    public static final Logger LOG = new Logger("CleanScreenshotRecycleBinJobIntentService");
    public ScreenshotManager cleaner;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // The manager is looked up once with the application context and reused for later intents
        // to the same service instance.
        if (this.cleaner == null) {
            this.cleaner = ScreenshotManager.getInstance(getApplicationContext());
        }
        final ScreenshotManager cleaner = this.cleaner;

        cleaner.executor.execute(new q_2(21, cleaner, new ScanFilterConsumer(this, 1)));
    }
}
