package cachescan;

import android.content.Context;
import android.os.Environment;

import androidx.core.util.Consumer;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import cachemodel.ScannedPackage;

import common.Logger;

import junkutil.JunkCleanUtils;

/**
 * Measures one app's cache folders on shared storage (and this app's own caches) and hands the
 * package to the consumer when it has any.
 */
public class PackageScanner {
    public static final Logger LOGGER = Logger.create(PackageScanner.class);

    public final Context context;

    public PackageScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public final void scan(String packageName, Consumer consumer) {
        Set<File> dirs = new LinkedHashSet<>();
        dirs.add(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache"));
        if (packageName.equals(context.getPackageName())) {
            dirs.add(context.getCacheDir());
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                dirs.add(externalCacheDir);
            }
        }
        ScannedPackage scannedPackage = new ScannedPackage(packageName);
        for (File dir : dirs) {
            File[] children = dir.listFiles();
            if (children == null) {
                continue;
            }
            // The folder stays; what it holds is the junk.
            for (File child : children) {
                long size = JunkCleanUtils.getSize(child);
                scannedPackage.junkSize.addAndGet(size);
                scannedPackage.paths.add(child.getAbsolutePath());
            }
        }
        if (scannedPackage.junkSize.get() > 0) {
            consumer.accept(scannedPackage);
        }
    }
}
