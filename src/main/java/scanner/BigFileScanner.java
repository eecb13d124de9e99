package scanner;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import app.elvifen.FoundFileCollector;

import java.io.File;
import java.util.Arrays;

import ora.lib.bigfiles.model.FileInfo;

import util.FileScanResult;

/**
 * Finds large files on shared storage. A scan runs in pages, one entry of the storage root per
 * page, so a caller starts at offset 0 and goes on from nextOffset while hasMore is true.
 */
public final class BigFileScanner {
    public static volatile BigFileScanner instance;

    public final Context context;

    public BigFileScanner(Context context) {
        this.context = context;
    }

    /**
     * Hands every file of at least minSize bytes, last modified at least olderThan ms ago (0 or
     * less: any age), under the root entry at offset to the collector.
     */
    public static FileScanResult scan(Context context, long minSize, long olderThan, int offset, FoundFileCollector collector) {
        File[] entries = Environment.getExternalStorageDirectory().listFiles();
        if (entries == null || offset >= entries.length) {
            return new FileScanResult(false, offset);
        }
        Arrays.sort(entries);
        long modifiedBefore = olderThan > 0 ? System.currentTimeMillis() - olderThan : Long.MAX_VALUE;
        collect(entries[offset], minSize, modifiedBefore, collector);
        return new FileScanResult(offset + 1 < entries.length, offset + 1);
    }

    private static void collect(File file, long minSize, long modifiedBefore, FoundFileCollector collector) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collect(child, minSize, modifiedBefore, collector);
                }
            }
            return;
        }
        long size = file.length();
        long modified = file.lastModified();
        if (size < minSize || modified > modifiedBefore) {
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        FileInfo info = new FileInfo(size, modified, file.getAbsolutePath(), name, mimeType);
        info.type = ScanFilters.getType(name);
        collector.onFound(info);
    }
}
