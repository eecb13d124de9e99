/*
 * Scans installed packages for threats in stages and returns the verdicts it produces. It first
 * loads earlier verdicts from the local scan_result table. It then fingerprints each package on a
 * worker pool, recording file MD5, version code and signing-certificate SHA-1. Packages still
 * unresolved go to a VSServer lookup and then to a third-party scanner, each gated by a
 * remote-config flag that defaults to on. The server stage removes the packages it resolves, so
 * the third-party stage only sees what remains. New verdicts are saved to the database, reported
 * through the progress listener and gathered into the returned list.
 */
package scan;

import store.ScanDatabase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import toolbox.AppContextHolder;
import common.Logger;
import core.TaskRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import thirdparty.ScanProgressListener;
import thirdparty.ThirdPartyScanner;

import cache.ScanCacheManager;

import database.AppDatabaseHelper;

import model.PackageScanItem;
import model.ScanRecord;
import model.VsServerResult;

import encoding.HexUtils;

import utils.IoUtils;

import ora.lib.common.avengine.model.ScanResult;

import remoteconfig.ConfigKey;
import remoteconfig.RemoteConfig;

import engine.LocalScanEngine;

import helpers.Delay;

public final class PackageScanner {
    public static final Logger log = Logger.create(PackageScanner.class);

    public final Context context;
    public final ScanDatabase database;
    public final LocalScanEngine localScanner;
    public final ThirdPartyScanner thirdPartyScanner;
    public final ScanCacheManager cacheManager;
    public final Handler handler;

    /**
     * Keeps the application context so the scanner does not hold an Activity, but builds the
     * database, engines and cache manager from the context it was given.
     */
    public PackageScanner(Context context) {
        this.context = context.getApplicationContext();
        this.database = new ScanDatabase(context);
        this.localScanner = new LocalScanEngine(context);
        this.thirdPartyScanner = new ThirdPartyScanner(context);
        // Double-checked lazy creation of the shared ScanCacheManager; the second check under the
        // class lock stops two threads that both saw null from each creating one.
        if (ScanCacheManager.instance == null) {
            synchronized (ScanCacheManager.class) {
                if (ScanCacheManager.instance == null) {
                    ScanCacheManager.instance = new ScanCacheManager(context);
                }
            }
        }
        this.cacheManager = ScanCacheManager.instance;
        // A Handler built with no Looper binds to the looper of the constructing thread, so the
        // toast runnables posted later run there and not on the scan worker.
        this.handler = new Handler();
    }

    public static volatile PackageScanner sInstance;

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns 32 uppercase hex digits. It
     * returns an empty string if the digest or the file cannot be opened, and throws
     * RuntimeException if a read fails.
     */
    public static String computeMd5(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            log.error("Exception while getting Digest", e);
            return "";
        }
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            log.error("Exception while getting FileInputStream", e);
            return "";
        }
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5 = digest.digest();
            // Signum 1 makes the digest a non-negative number, but its hex drops leading zeros: a
            // digest starting 0x0A gives 31 digits, which the %32s padding and space-to-zero
            // replace turn back into "0A…".
            BigInteger bigInt = new BigInteger(1, md5);
            String output = bigInt.toString(16);
            output = String.format("%32s", output).replace(' ', '0').toUpperCase(Locale.US);
            return output;
        } catch (IOException e) {
            // PackageInfoTask catches this and stores an empty MD5 for the package.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Blocks the calling thread through every stage, so it must not run on the main thread.
     * onComplete is reached on every path that returns normally. The returned list holds the
     * server and third-party verdicts added here, plus whatever the fingerprinting listener adds
     * to the same list.
     */
    @WorkerThread
    public final ArrayList scanPackages(List packageInfos, @NonNull ScanProgressListener scanProgressListener) {
        // 1 load old data from database
        SQLiteDatabase db = ((AppDatabaseHelper) this.database.helper).getReadableDatabase();
        // Reads at most the 2000 newest rows, so a verdict older than that window is not reused.
        Cursor cursor = db.query("scan_result", null, null, null, null, null, "_id DESC", String.valueOf(2000));
        int packageNameIndex = cursor.getColumnIndex("package_name");
        int md5Index = cursor.getColumnIndex("md5");
        int scanScoreIndex = cursor.getColumnIndex("scan_score");
        int virusNameIndex = cursor.getColumnIndex("virus_name");
        HashMap md5ToResult = new HashMap<>();
        if (cursor.moveToFirst()) {
            do {
                String md5 = cursor.getString(md5Index);
                String packageName = cursor.getString(packageNameIndex);
                int score = cursor.getInt(scanScoreIndex);
                String virusName = cursor.getString(virusNameIndex);
                ScanResult result = ScanResult.create(score, packageName, md5, virusName);
                // Rows arrive newest first, so the first row seen for an MD5 is the newest one and
                // putIfAbsent keeps it.
                md5ToResult.putIfAbsent(md5, result);
            } while (cursor.moveToNext());
        }
        cursor.close();

        HashMap md5ToPackageItem = new HashMap<>();
        ArrayList packageScanItems = new ArrayList<>();
        ArrayList scanResults = new ArrayList<>();

        // 2 calculate md5 and other info
        final int packageCount = packageInfos.size();
        // A one-element array lets the fingerprinting listener write back how many packages it
        // matched in the database.
        int[] countInDb = new int[1];

        long startTime = SystemClock.elapsedRealtime();
        log.info("Begin calculate packageInfoWrappers");

        // Pool size is twice the core count plus one, capped by the package count: with 8 cores,
        // 300 packages get 17 threads and 5 packages get 5.
        int threadCount = Math.min(packageCount, Runtime.getRuntime().availableProcessors() * 2 + 1);
        (new TaskRunner<>(threadCount, new ExitClickListener(packageCount, packageInfos, md5ToResult,
                packageScanItems, md5ToPackageItem, scanProgressListener, countInDb, scanResults))).execute();

        long takePackageInfoTime = SystemClock.elapsedRealtime();
        log.info("End calculate packageInfoWrappers, duration: " + (takePackageInfoTime - startTime));

        log.info("==> find from db " + countInDb[0] + " apps");

        final Context context = this.context;

        // show procedure toast
        boolean shouldShowProcedureToast = false;
        // The procedure-toast preference is read afresh before each toast, so changing it mid-scan
        // affects the later toasts.
        SharedPreferences sharedPref = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        if (sharedPref != null) {
            shouldShowProcedureToast = sharedPref.getBoolean("should_show_procedure_toast", false);
        }
        if (shouldShowProcedureToast) {
            this.handler.post(new VsServerToast(this, scanResults, packageCount));
        }

        // 3 start scanning
        log.info("==> need to scan " + packageScanItems.size() + " apps");

        // Nothing left to scan, so progress jumps straight to 100 and the scan completes with no
        // engine results.
        if (packageScanItems.isEmpty()) {
            scanProgressListener.onProgress(null, 100); scanProgressListener.onComplete(0);
        } else {
            // The third-party flag is only consulted when the server flag is off; if both are off,
            // the scan completes with no engine results.
            ConfigKey configKey = IoUtils.getConfigKey(context, "ShouldScanFromVSServer");
            boolean scanFromCloud = RemoteConfig.getInstance().getBoolean(configKey, true);
            boolean thirdPartyScan = false;
            if (!scanFromCloud) {
                configKey = IoUtils.getConfigKey(context, "ShouldScanFromThirdParty");
                thirdPartyScan = RemoteConfig.getInstance().getBoolean(configKey, true);
            }
            if (!scanFromCloud && !thirdPartyScan) {
                scanProgressListener.onProgress(null, 100); scanProgressListener.onComplete(0);
            } else {
                // The server flag is read again here rather than reusing the value from above.
                configKey = IoUtils.getConfigKey(context, "ShouldScanFromVSServer");
                scanFromCloud = RemoteConfig.getInstance().getBoolean(configKey, true);
                if (scanFromCloud) {
                    log.info("============ VSServer Start =============");

                    List md5List = new ArrayList();

                    for (PackageScanItem packageScanItem : (ArrayList<PackageScanItem>) packageScanItems) {
                        md5List.add(packageScanItem.md5);
                    }

                    // Splits the MD5s into batches of 50: 120 MD5s give 3 batches (0–50, 50–100,
                    // 100–120). An exact multiple such as 100 gives a trailing empty batch,
                    // subList(100, 100).
                    int batchCount = md5List.size() / 50 + 1;

                    List<List<String>> batchedMd5List = new ArrayList<>(batchCount);

                    for (int i = 0; i < batchCount; i++) {
                        if (i != batchCount - 1) {
                            batchedMd5List.add(md5List.subList(i * 50, i * 50 + 50));
                        } else {
                            batchedMd5List.add(md5List.subList(50 * i, md5List.size()));
                        }
                    }

                    // Filled by the batch listener from several threads at once, hence a
                    // concurrent map; it is keyed by MD5.
                    ConcurrentHashMap md5AndScanResults = new ConcurrentHashMap();

                    TaskRunner taskRunner = new TaskRunner<>(Math.min(batchCount,
                            Runtime.getRuntime().availableProcessors() * 2 + 1),
                            new ExitKeyListener(this, batchCount, batchedMd5List, md5AndScanResults, scanProgressListener));

                    taskRunner.execute();

                    // The map is read once execute() has returned; its size is logged and shown as
                    // the server's result count.
                    final int foundResultCount = md5AndScanResults.size();
                    int needScanCount = packageScanItems.size();

                    int count = 1;
                    Iterator iterator = packageScanItems.iterator();
                    while (iterator.hasNext()) {
                        PackageScanItem packageScanItem = (PackageScanItem) iterator.next();
                        final String md5 = packageScanItem.md5;
                        // Packages with no server verdict stay in the list for the third-party
                        // stage.
                        VsServerResult scanResult = (VsServerResult) md5AndScanResults.get(md5);
                        if (scanResult != null) {
                            final String packageName = packageScanItem.packageName;
                            int score = scanResult.score;
                            String virusName = scanResult.virusName;
                            log.info("Scan result from VSServer, pkg: " + packageName + ", score: " + score + ", virusName: " + virusName);
                            ScanResult result = ScanResult.create(score, packageName, md5, virusName);
                            // Attaches a localized summary only when the virus name has a known,
                            // non-zero string resource.
                            String summary = ThreatSummary.getSummary(AppContextHolder.appContext, result.virusName);
                            if (!TextUtils.isEmpty(summary)) {
                                result.summary = summary;
                            }
                            this.database.saveResult(result, packageScanItem.versionCode); // save in database
                            scanResults.add(result);

                            // Server-stage progress runs from 80 to 90 and counts every package
                            // visited, not only hits: the 5th of 20 packages reports 80 + 50/20 =
                            // 82.
                            scanProgressListener.onProgress(result, 80 + count * 10 / needScanCount);

                            // Sleeps 50 ms between reported hits.
                            Delay.sleep(50);

                            // Removing the item here and from the MD5 map keeps both collections
                            // limited to unresolved packages, which the third-party stage relies
                            // on.
                            iterator.remove();
                            md5ToPackageItem.remove(packageScanItem.md5);
                        }

                        ++count;
                    }

                    log.info("===== VSServer found " + foundResultCount + " app results");

                    // show procedure toast
                    shouldShowProcedureToast = false;
                    sharedPref = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                    if (sharedPref != null) {
                        shouldShowProcedureToast = sharedPref.getBoolean("should_show_procedure_toast", false);
                    }
                    if (shouldShowProcedureToast) {
                        this.handler.post(new VsServerEndToast(this, foundResultCount, packageCount));
                    }

                    log.info("============ VSServer End =============");

                    // Every package was resolved by the cloud lookup, so the method completes and
                    // returns early.
                    if (packageScanItems.isEmpty()) {
                        scanProgressListener.onProgress(null, 100); scanProgressListener.onComplete(0);
                        return scanResults;
                    }
                }

                List thirdPartyResults = (List) null;

                configKey = IoUtils.getConfigKey(context, "ShouldScanFromThirdParty");
                thirdPartyScan = RemoteConfig.getInstance().getBoolean(configKey, true);
                if (thirdPartyScan) {
                    log.info("============ Third Party Start =============");
                    log.info("===== Third party needs to scan " + packageScanItems.size() + " apps");
                    ArrayList items = packageScanItems;
                    // Only packages left unresolved by the earlier stages are handed to the
                    // third-party scanner.
                    thirdPartyResults = this.thirdPartyScanner.scan(items, scanProgressListener);
                    log.info("============ Third Party End =============");

                    // An empty result list is treated as no third-party scan, so onComplete below
                    // receives 0.
                    if (thirdPartyResults.isEmpty()) {
                        thirdPartyScan = false;
                    } else {
                        ArrayList scanRecords = new ArrayList<>(thirdPartyResults.size());
                        for (ScanResult result : (List<ScanResult>) thirdPartyResults) {
                            // Only results whose MD5 still maps to a pending package become
                            // records, since the record needs that package's version code and
                            // certificate SHA-1.
                            PackageScanItem packageScanItem = (PackageScanItem) md5ToPackageItem.get(result.md5);
                            if (packageScanItem != null) {
                                ScanRecord scanRecord = new ScanRecord(result.packageName,
                                        result.md5, packageScanItem.versionCode, packageScanItem.certSha1, result.virusName, result.score);
                                ((List) scanRecords).add(scanRecord);
                            }
                        }

                        // Same batching as the server stage: 50 records per batch, with a trailing
                        // empty batch when the count is an exact multiple of 50.
                        int batchCount = ((List) scanRecords).size() / 50 + 1;

                        List<List<ScanRecord>> batchedScanResults = new ArrayList<>(batchCount);

                        for (int i = 0; i < batchCount; i++) {
                            if (i != batchCount - 1) {
                                batchedScanResults.add(((List) scanRecords).subList(i * 50, i * 50 + 50));
                            } else {
                                batchedScanResults.add(((List) scanRecords).subList(50 * i, ((List) scanRecords).size()));
                            }
                        }

                        TaskRunner submitTaskRunner = new TaskRunner<>(Math.min(batchCount,
                                Runtime.getRuntime().availableProcessors() * 2 + 1),
                                new ThirdPartyBatchTask(this, batchCount, batchedScanResults, scanProgressListener));
                        // Started with start() rather than execute(), and the loop below saves
                        // verdicts without waiting on this runner.
                        submitTaskRunner.start();

                        for (ScanResult scanResult : (List<ScanResult>) thirdPartyResults) {
                            PackageScanItem packageScanItem = (PackageScanItem) md5ToPackageItem.get(scanResult.md5);
                            // A result whose MD5 has no pending package is still saved, with
                            // version code "0".
                            database.saveResult(scanResult, packageScanItem == null ? "0" : packageScanItem.versionCode); // save in database
                        }

                        scanResults.addAll(thirdPartyResults);

                        thirdPartyScan = true;
                    }

                    // show procedure toast
                    shouldShowProcedureToast = false;
                    sharedPref = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                    if (sharedPref != null) {
                        shouldShowProcedureToast = sharedPref.getBoolean("should_show_procedure_toast", false);
                    }
                    if (shouldShowProcedureToast) {
                        this.handler.post(new ThirdPartyToast(this, thirdPartyResults, packageCount));
                    }
                } else {
                    thirdPartyScan = false;
                }

                // The count passed to onComplete covers only third-party results; verdicts found
                // by the server stage are not included.
                int resultCount = thirdPartyScan ? thirdPartyResults.size() : 0;
                scanProgressListener.onComplete(resultCount);
            }
        }

        return scanResults;
    }

    /**
     * Builds one PackageScanItem per installed package from its APK path, MD5, version code and
     * first signing certificate.
     */
    public static final class PackageInfoTask extends TaskRunner.Task {
        public final PackageInfo packageInfo;

        public PackageInfoTask(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        @Override
        public final Object compute() {
            PackageInfo packageInfo = this.packageInfo;
            String packageName = packageInfo.packageName;
            // publicSourceDir is the APK path, and its contents are what the MD5 fingerprints.
            String filePath = packageInfo.applicationInfo.publicSourceDir;
            File file = new File(filePath);
            String md5Value;
            try {
                md5Value = computeMd5(file);
            } catch (Exception e) {
                String msg = "Failed to calculate md5 for " + file.getAbsolutePath();
                log.error(msg, null);
                md5Value = "";
            }

            // The version code is kept as a decimal string and stored with each saved verdict.
            String vsErrorStr = String.valueOf(packageInfo.versionCode);

            Signature[] signatures = packageInfo.signatures;
            String sh1 = null;
            try {
                // Hashes the DER encoding of the first signature's X.509 certificate with SHA-1.
                // Any failure, including a missing signature array, leaves the hash null instead
                // of failing the task.
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
                InputStream inputStream = new ByteArrayInputStream(signatures[0].toByteArray());
                X509Certificate x509Cert = (X509Certificate) certificateFactory.generateCertificate(inputStream);
                String issuerDN = x509Cert.getIssuerDN().toString();
                long firstDate = x509Cert.getNotBefore().getTime() / 1000;
                long bestDate = x509Cert.getNotAfter().getTime() / 1000;
                String serialNumber = x509Cert.getSerialNumber().toString(16);

                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.update(x509Cert.getEncoded());
                byte[] bytes = messageDigest.digest();
                sh1 = HexUtils.toHex(bytes);
            } catch (CertificateException | NoSuchAlgorithmException e) {
                log.error(null, e);
            } catch (Exception ignored) {
            }

            // The MD5 is an empty string if hashing failed, and the certificate hash is null if
            // the certificate could not be read.
            return new PackageScanItem(packageName, md5Value, filePath, vsErrorStr, sh1);
        }
    }

    /**
     * Looks up cached scan results for a batch of MD5 values.
     */
    public final class LoadCacheTask extends TaskRunner.Task {
        public final List<String> keys;

        public LoadCacheTask(List<String> keys) {
            this.keys = keys;
        }

        @Override
        public final Object compute() {
            ScanCacheManager cacheManager = PackageScanner.this.cacheManager;
            List<String> keys = this.keys;

            HashMap hashMap = null;
            try {
                // A failed lookup is logged and yields null rather than a partial map, so callers
                // must handle a null batch result.
                hashMap = cacheManager.client.lookup(keys);
            } catch (Exception e) {
                ScanCacheManager.log.error(null, e);
            }
            return hashMap;
        }
    }

    /**
     * Submits a batch of scan records to the cache.
     */
    public final class SaveCacheTask extends TaskRunner.Task {
        public final List<ScanRecord> results;

        public SaveCacheTask(List<ScanRecord> results) {
            this.results = results;
        }

        @Override
        public final Object compute() {
            ScanCacheManager cacheManager = PackageScanner.this.cacheManager;
            List<ScanRecord> results = this.results;

            boolean success = false;
            try {
                // A failed submit is logged and reported as false, the same as an unsuccessful
                // submit.
                success = cacheManager.client.submit(results);
            } catch (Exception e) {
                ScanCacheManager.log.error(null, e);
            }
            return success;
        }
    }

}
