package cachemodel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An app whose cache the cache scanner measured: the cache folders and their total size.
 */
public class ScannedPackage {
    public final String packageName;
    public final AtomicLong junkSize = new AtomicLong();
    public final List<String> paths = new ArrayList<>();

    public ScannedPackage(String packageName) {
        this.packageName = packageName;
    }
}
