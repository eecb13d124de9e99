package thirdparty;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Progress of a package scan: each verdict with the overall percentage (result may be null), then
 * onComplete once at the end.
 */
public interface ScanProgressListener {
    void onProgress(ScanResult result, int progress);

    void onComplete(int resultCount);
}
