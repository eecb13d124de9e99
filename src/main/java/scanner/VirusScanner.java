package scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import common.Logger;
import engine.LocalScanEngine;
import model.PackageScanItem;
import ora.lib.antivirus.model.AppVirusRiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.common.avengine.model.ScanResult;
import scan.PackageScanner;
import scan.ThreatSummary;
import thirdparty.ScanProgressListener;

/**
 * The full antivirus scan, run on its own thread: lists the installed apps, asks the package scan
 * engine (stored verdicts, cloud lookup, third-party engine) about them, matches them against the
 * local virus pattern, and on a deep scan checks the APK files on shared storage too. Every step is
 * reported to the listener on the main thread.
 */
public final class VirusScanner implements Runnable {
    public static final Logger log = Logger.create(VirusScanner.class);

    /** Score above which a verdict is a virus; 1 up to it is a low-risk finding. */
    public static final int RISK_SCORE = 6;

    public interface Listener {
        void onAppsLoaded(int count);

        void onVirusScanStart();

        void onVirusProgress(int scanned, int percent);

        void onVirusScanFinished(int count);

        void onMalwareScanStart();

        void onMalwareProgress(int scanned, int percent);

        void onMalwareScanFinished(int count);

        void onFileScanStart();

        void onFileProgress(int scanned, String fileName);

        void onFileScanFinished(int threatCount);

        void onThreatCountChanged(int threatCount);

        void onScanFinished(VirusScanResult result);
    }

    public final Context context;
    public final PackageScanner packageScanner;
    public final Set<String> ignoredPackages;
    public final boolean deepScan;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile Listener listener;
    public final List<PackageInfo> items = new ArrayList<>();
    public volatile boolean cancelled;

    private final Map<String, ScanResult> verdicts = new LinkedHashMap<>();
    private final List<ScanResult> fileVerdicts = new ArrayList<>();

    public VirusScanner(Context context, PackageScanner packageScanner, Set<String> ignoredPackages, boolean deepScan, Listener listener) {
        this.context = context.getApplicationContext();
        this.packageScanner = packageScanner;
        this.ignoredPackages = ignoredPackages;
        this.deepScan = deepScan;
        this.listener = listener;
    }

    public final void start() {
        new Thread(this, "VirusScanner").start();
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (!cancelled && listener != null) {
                runnable.run();
            }
        });
    }

    @Override
    public void run() {
        // Apps: the installed ones with an APK to hash, less our own and the ignored ones
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || TextUtils.isEmpty(app.publicSourceDir) || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
            if (!system && !ignoredPackages.contains(info.packageName)) {
                items.add(info);
            }
        }
        final int appCount = items.size();
        handler.post(new androidx.constraintlayout.helper.widget.a_2(this, 11));
        post(() -> listener.onAppsLoaded(appCount));

        // Virus: the package scan engine
        post(() -> listener.onVirusScanStart());
        final int[] scanned = new int[1];
        List<ScanResult> results = new ArrayList<>();
        if (appCount > 0) {
            results = packageScanner.scanPackages(new ArrayList<>(items), new ScanProgressListener() {
                @Override
                public void onProgress(ScanResult result, int progress) {
                    if (result != null) {
                        synchronized (verdicts) {
                            addVerdict(result);
                        }
                    }
                    final int count = Math.min(appCount, ++scanned[0]);
                    post(() -> listener.onVirusProgress(count, progress));
                }

                @Override
                public void onComplete(int resultCount) {
                    log.info("Package scan complete, engine results: " + resultCount);
                }
            });
        }
        synchronized (verdicts) {
            for (ScanResult result : results) {
                addVerdict(result);
            }
        }
        post(() -> listener.onVirusScanFinished(appCount));

        // Malware: the local virus pattern
        post(() -> listener.onMalwareScanStart());
        LocalScanEngine engine = packageScanner.localScanner;
        for (int i = 0; i < appCount && !cancelled; i++) {
            PackageScanItem item = (PackageScanItem) new PackageScanner.PackageInfoTask(items.get(i)).compute();
            ScanResult result = engine.scan(item);
            if (result != null) {
                synchronized (verdicts) {
                    addVerdict(result);
                }
            }
            final int count = i + 1;
            post(() -> listener.onMalwareProgress(count, count * 100 / appCount));
        }
        post(() -> listener.onMalwareScanFinished(appCount));

        // Files: APK files on shared storage, on a deep scan only
        if (deepScan) {
            post(() -> listener.onFileScanStart());
            int[] fileCount = new int[1];
            scanFiles(Environment.getExternalStorageDirectory(), engine, fileCount, 0);
            final int threats = fileVerdicts.size();
            post(() -> listener.onFileScanFinished(threats));
        }

        final VirusScanResult scanResult = buildResult();
        post(() -> listener.onScanFinished(scanResult));
    }

    /** Keeps the highest-scoring verdict per package and reports the risk count when it grows. */
    private void addVerdict(ScanResult result) {
        ScanResult old = verdicts.get(result.packageName);
        if (old == null || result.score > old.score) {
            verdicts.put(result.packageName, result);
            if (result.score > RISK_SCORE) {
                final int count = countRisks();
                post(() -> listener.onThreatCountChanged(count));
            }
        }
    }

    private int countRisks() {
        int count = 0;
        for (ScanResult result : verdicts.values()) {
            if (result.score > RISK_SCORE) {
                count++;
            }
        }
        return count + fileVerdicts.size();
    }

    private void scanFiles(File dir, LocalScanEngine engine, int[] fileCount, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth > 16) {
            return;
        }
        for (File file : files) {
            if (cancelled) {
                return;
            }
            if (file.isDirectory()) {
                scanFiles(file, engine, fileCount, depth + 1);
            } else if (file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                String md5;
                try {
                    md5 = PackageScanner.computeMd5(file);
                } catch (RuntimeException e) {
                    log.error("Failed to hash " + file, e);
                    continue;
                }
                ScanResult result = engine.scanMd5(md5, file.getAbsolutePath());
                if (result != null && result.score > RISK_SCORE) {
                    synchronized (verdicts) {
                        fileVerdicts.add(result);
                    }
                    final int count = countRisks();
                    post(() -> listener.onThreatCountChanged(count));
                }
                final int scannedFiles = ++fileCount[0];
                final String name = file.getAbsolutePath();
                post(() -> listener.onFileProgress(scannedFiles, name));
            }
        }
    }

    private VirusScanResult buildResult() {
        VirusScanResult scanResult = new VirusScanResult();
        synchronized (verdicts) {
            for (ScanResult result : verdicts.values()) {
                if (result.score <= 0) {
                    continue;
                }
                String summary = describe(result);
                if (result.score > RISK_SCORE) {
                    AppVirusRiskThreatData threat = new AppVirusRiskThreatData(result.packageName, summary, result.packageName);
                    threat.virusName = result.virusName;
                    scanResult.riskApps.add(threat);
                } else {
                    SafetyThreatData threat = new SafetyThreatData(result.packageName, summary);
                    threat.virusName = result.virusName;
                    scanResult.safeThreats.add(threat);
                }
            }
            for (ScanResult result : fileVerdicts) {
                VirusRiskThreatData threat = new VirusRiskThreatData(result.packageName, describe(result), result.packageName,
                        VirusRiskThreatData.CATEGORY_FILE, 2);
                threat.virusName = result.virusName;
                scanResult.riskFiles.add(threat);
            }
        }
        return scanResult;
    }

    private String describe(ScanResult result) {
        String summary = ThreatSummary.getSummary(context, result.virusName);
        if (TextUtils.isEmpty(summary)) {
            summary = !TextUtils.isEmpty(result.summary) ? result.summary : result.description;
        }
        return summary;
    }
}
