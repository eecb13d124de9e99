package scan;

import java.util.List;

import core.TaskRunner;
import model.ScanRecord;
import thirdparty.ScanProgressListener;

/**
 * Hands the third-party verdicts to the cloud lookup, one submit task per batch.
 */
public final class ThirdPartyBatchTask implements TaskRunner.Callback<Object> {
    private final PackageScanner scanner;
    private final int batchCount;
    private final List<List<ScanRecord>> batches;
    private final ScanProgressListener listener;

    public ThirdPartyBatchTask(PackageScanner scanner, int batchCount, List<List<ScanRecord>> batches, ScanProgressListener listener) {
        this.scanner = scanner;
        this.batchCount = batchCount;
        this.batches = batches;
        this.listener = listener;
    }

    @Override
    public int getTaskCount() {
        return batchCount;
    }

    @Override
    public TaskRunner.Task<Object> getTask(int index) {
        return scanner.new SaveCacheTask(batches.get(index));
    }

    @Override
    public void onTaskResult(int index, Object result) {
        PackageScanner.log.info("Submit batch " + index + " success: " + result);
    }
}
