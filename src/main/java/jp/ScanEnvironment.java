package jp;

import android.content.Context;

import common.Logger;

/**
 * What the Wi-Fi checks run with: the application context and the shared log.
 */
public final class ScanEnvironment {
    public static final Logger logger = Logger.create(ScanEnvironment.class);

    public final Context context;

    public ScanEnvironment(Context context) {
        this.context = context.getApplicationContext();
    }
}
