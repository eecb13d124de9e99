package scan;

import java.util.List;
import java.util.Map;

import core.TaskRunner;
import thirdparty.ScanProgressListener;

/**
 * Cloud stage of PackageScanner: one lookup task per batch of MD5s; the verdicts found are put in
 * the shared map (a failed batch adds nothing).
 */
public final class ExitKeyListener implements TaskRunner.Callback<Object> {
    private final PackageScanner scanner;
    private final int batchCount;
    private final List<List<String>> batches;
    private final Map results;
    private final ScanProgressListener listener;

    public ExitKeyListener(PackageScanner scanner, int batchCount, List<List<String>> batches, Map results, ScanProgressListener listener) {
        this.scanner = scanner;
        this.batchCount = batchCount;
        this.batches = batches;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public int getTaskCount() {
        return batchCount;
    }

    @Override
    public TaskRunner.Task<Object> getTask(int index) {
        return scanner.new LoadCacheTask(batches.get(index));
    }

    @Override
    public void onTaskResult(int index, Object result) {
        if (result != null) {
            results.putAll((Map) result);
        }
    }
}
