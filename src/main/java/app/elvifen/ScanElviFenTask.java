/*
 * Runs a big-file scan whose minimum size and age window come from two small integer ids, then
 * hands the sorted results to the big-files view. The constructor gets the process-wide
 * BigFileScanner. doInBackground maps the ids to a byte threshold and a millisecond span, then
 * pages through BigFileScanner.scan until no results remain, collecting everything into one list.
 * onPreExecute and onPostExecute cast the callback to the presenter's scan listener to reach the
 * view and report start and completion.
 */
package app.elvifen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.ArrayMap;

import contract.ScanBigFilesView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.Logger;

import ora.lib.bigfiles.model.FileInfo;
import ora.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;

import scanner.BigFileScanner;
import scanner.ScanFilters;

import task.BaseAsyncTask;

import util.FileScanResult;

public final class ScanElviFenTask extends BaseAsyncTask<Void, Void, List<FileInfo>> {
    public static final Logger LOG = Logger.create(ScanElviFenTask.class);

    public interface ScanCallback {
    }

    /**
     * Holds the application context rather than the caller's, so a long scan does not keep an
     * activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final int sizeRange;
    public final int timeRange;
    public ScanCallback callback;
    public final BigFileScanner scanner;

    public ScanElviFenTask(Context context, int sizeRangeId, int timeRangeId) {
        this.context = context.getApplicationContext();
        // Shared scanner, created once
        if (BigFileScanner.instance == null) {
            // Double-checked creation: the outer test avoids locking once the scanner exists, and
            // the inner test stops two threads that both saw null from each building a scanner.
            synchronized (BigFileScanner.class) {
                if (BigFileScanner.instance == null) {
                    BigFileScanner.instance = new BigFileScanner(this.context.getApplicationContext());
                }
            }
        }
        scanner = BigFileScanner.instance;
        this.sizeRange = sizeRangeId;
        this.timeRange = timeRangeId;
    }

    @Override
    public final List<FileInfo> doInBackground(Void[] params) {
        ArrayList<FileInfo> files = new ArrayList<>();
        ArrayMap filters = ScanFilters.filters;
        long minSize;
        // Ids 0 to 4 pick a threshold in binary units, e.g. id 2 gives 100 × 1024 × 1024 =
        // 104857600 bytes; any other id sets no minimum (0).
        switch (this.sizeRange) {
            case 0:
                minSize = 10485760L; // 10 MB
                break;
            case 1:
                minSize = 52428800L; // 50 MB
                break;
            case 2:
                minSize = 104857600L; // 100 MB
                break;
            case 3:
                minSize = 524288000L; // 500 MB
                break;
            case 4:
                minSize = 1073741824L; // 1 GB
                break;
            default:
                minSize = 0L;
                break;
        }
        long afterTime;
        // Id 0 gives 0 and ids 1 to 5 give whole weeks in milliseconds, e.g. id 2 is 4 × 7 × 24 ×
        // 3600 × 1000 = 2419200000; any other id gives -1.
        switch (this.timeRange) {
            case 0:
                afterTime = 0L;
                break;
            case 1:
                afterTime = 604800000L; // 1 week
                break;
            case 2:
                afterTime = 2419200000L; // 4 weeks
                break;
            case 3:
                afterTime = 7257600000L; // 12 weeks
                break;
            case 4:
                afterTime = 14515200000L; // 24 weeks
                break;
            case 5:
                afterTime = 31449600000L; // 52 weeks
                break;
            default:
                afterTime = -1L;
                break;
        }
        // The collector appends into files, so every page of results lands in the list returned
        // below.
        FoundFileCollector fileCollector = new FoundFileCollector(files);
        FileScanResult scanFileResult = BigFileScanner.scan(this.context.getApplicationContext(), minSize, afterTime, 0, fileCollector);
        // The first call starts at offset 0; each further call resumes at the nextOffset of the
        // previous result, looping until hasMore is false.
        while (scanFileResult.hasMore) {
            scanFileResult = BigFileScanner.scan(this.context, minSize, afterTime, scanFileResult.nextOffset, fileCollector);
        }
        return files;
    }

    @Override
    public final void onPostExecute(List<FileInfo> list) {
        List<FileInfo> data = list;
        if (this.callback != null) {
            ScanCallback cb = this.callback;
            ScanBigFilesPresenter.ScanTaskListener listener = (ScanBigFilesPresenter.ScanTaskListener) cb;
            ScanBigFilesPresenter.LOG.debug("==> onFindElviFenComplete");
            ScanBigFilesView view = (ScanBigFilesView) listener.presenter.view;
            if (view != null) {
                // Sorting is in place on the returned list and uses FileInfo's own ordering; it
                // only happens when a view is attached.
                Collections.sort(data);
                view.showScanComplete(data);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Without a callback or an attached view, the scan start is not reported.
        if (this.callback != null) {
            ScanCallback cb = this.callback;
            ScanBigFilesPresenter.ScanTaskListener listener = (ScanBigFilesPresenter.ScanTaskListener) cb;
            ScanBigFilesPresenter.LOG.debug("==> onFindElviFenStart");
            ScanBigFilesView view = (ScanBigFilesView) listener.presenter.view;
            if (view != null) {
                view.showScanStart();
            }
        }
    }
}
