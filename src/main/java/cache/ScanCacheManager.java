package cache;

import android.content.Context;

import common.Logger;

/**
 * Holds the cloud lookup client shared by every PackageScanner.
 */
public final class ScanCacheManager {
    public static final Logger log = Logger.create(ScanCacheManager.class);
    public static volatile ScanCacheManager instance;

    public final VsServerClient client;

    public ScanCacheManager(Context context) {
        this.client = new VsServerClient(context);
    }
}
