/*
 * Accumulates files reported by the scanner into the list given at construction and logs each one;
 * ScanElviFenTask passes one collector to every scan page.
 */
package app.elvifen;

import java.util.ArrayList;
import java.util.List;

import ora.lib.bigfiles.model.FileInfo;

public final class FoundFileCollector {
    public final List<FileInfo> files;

    public FoundFileCollector(ArrayList<FileInfo> files) {
        this.files = files;
    }

    public final void onFound(FileInfo fileInfo) {
        ScanElviFenTask.LOG.debug("==> onFound: " + fileInfo.path + " ," + fileInfo.getDisplayName() + ", size: " + fileInfo.size);
        this.files.add(fileInfo);
    }
}
