package scan;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

import toolbox.AppContextHolder;
import core.TaskRunner;
import model.PackageScanItem;
import ora.lib.common.avengine.model.ScanResult;
import thirdparty.ScanProgressListener;

/**
 * First stage of PackageScanner: builds each package's scan item, takes the stored verdict for its
 * MD5 when there is one and queues the others for the engines. Progress runs from 0 to 80.
 */
public final class ExitClickListener implements TaskRunner.Callback<Object> {
    private final int packageCount;
    private final List<PackageInfo> packageInfos;
    private final Map<String, ScanResult> md5ToResult;
    private final List<PackageScanItem> packageScanItems;
    private final Map<String, PackageScanItem> md5ToPackageItem;
    private final ScanProgressListener listener;
    private final int[] countInDb;
    private final List<ScanResult> scanResults;
    private int done;

    public ExitClickListener(int packageCount, List packageInfos, Map md5ToResult, List packageScanItems,
                             Map md5ToPackageItem, ScanProgressListener listener, int[] countInDb, List scanResults) {
        this.packageCount = packageCount;
        this.packageInfos = packageInfos;
        this.md5ToResult = md5ToResult;
        this.packageScanItems = packageScanItems;
        this.md5ToPackageItem = md5ToPackageItem;
        this.listener = listener;
        this.countInDb = countInDb;
        this.scanResults = scanResults;
    }

    @Override
    public int getTaskCount() {
        return packageCount;
    }

    @Override
    public TaskRunner.Task<Object> getTask(int index) {
        return new PackageScanner.PackageInfoTask(packageInfos.get(index));
    }

    @Override
    public void onTaskResult(int index, Object result) {
        PackageScanItem item = (PackageScanItem) result;
        done++;
        ScanResult stored = md5ToResult.get(item.md5);
        if (stored != null) {
            ScanResult found = ScanResult.create(stored.score, item.packageName, item.md5, stored.virusName);
            found.summary = ThreatSummary.getSummary(AppContextHolder.appContext, found.virusName);
            scanResults.add(found);
            countInDb[0]++;
            listener.onProgress(found, done * 80 / packageCount);
        } else {
            packageScanItems.add(item);
            md5ToPackageItem.put(item.md5, item);
            listener.onProgress(null, done * 80 / packageCount);
        }
    }
}
