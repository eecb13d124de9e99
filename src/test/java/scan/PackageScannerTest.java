package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import cache.VsServerClient;

import ora.lib.common.avengine.model.ScanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import remoteconfig.RemoteConfig;

import scanservice.ThirdPartyEngine;
import scanservice.VsServer;

import store.ScanDatabase;

import thirdparty.ScanProgressListener;

/** The package scan engine: stored verdicts, the cloud lookup, then the third-party engine. */
@RunWith(RobolectricTestRunner.class)
public class PackageScannerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final VsServer vsServer = new VsServer();
    private final ThirdPartyEngine thirdParty = new ThirdPartyEngine();

    /** Records what the engine reports. */
    private static final class Listener implements ScanProgressListener {
        final Map<String, ScanResult> verdicts = new HashMap<>();
        int lastProgress = -1;
        int completions;
        int completeCount = -1;

        @Override
        public synchronized void onProgress(ScanResult result, int progress) {
            if (result != null) {
                verdicts.put(result.packageName, result);
            }
            lastProgress = progress;
        }

        @Override
        public synchronized void onComplete(int resultCount) {
            completions++;
            completeCount = resultCount;
        }
    }

    @Before
    public void setUp() {
        // The engine's cloud client is made once per process; each test has its own application.
        cache.ScanCacheManager.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        vsServer.stop();
        thirdParty.stop();
        RemoteConfig.getInstance().values.clear();
    }

    /** An "installed" package whose APK holds unique bytes; its MD5 is returned in md5s. */
    private PackageInfo apk(String packageName, Map<String, String> md5s) throws Exception {
        byte[] bytes = (packageName + UUID.randomUUID()).getBytes("UTF-8");
        File file = new File(app.getCacheDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        String md5 = String.format("%32s", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(16))
                .replace(' ', '0').toUpperCase(Locale.US);
        md5s.put(packageName, md5);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.publicSourceDir = file.getAbsolutePath();
        return info;
    }

    private void pointAtServers() throws Exception {
        app.getSharedPreferences("virus_scan", 0).edit()
                .putString("vs_server_url", vsServer.start())
                .putString("third_party_engine_url", thirdParty.start()).commit();
    }

    @Test
    public void cloudAndThirdPartyVerdictsAreFoundAndSubmitted() throws Exception {
        Map<String, String> md5 = new HashMap<>();
        List<PackageInfo> apps = new ArrayList<>(Arrays.asList(apk("com.t.cloud", md5), apk("com.t.engine", md5), apk("com.t.clean", md5)));
        vsServer.putVerdict(md5.get("com.t.cloud"), 8, "Android.Malware.Trojan");
        thirdParty.putMd5Rule(md5.get("com.t.engine"), 9, "Android.PUA.Adware");
        pointAtServers();

        Listener first = new Listener();
        new PackageScanner(app).scanPackages(apps, first);
        assertEquals(8, first.verdicts.get("com.t.cloud").score);
        assertEquals(app.getString(R.string.summary_malware_trojan), first.verdicts.get("com.t.cloud").summary);
        assertEquals(9, first.verdicts.get("com.t.engine").score);
        assertEquals(app.getString(R.string.summary_pua_adware), first.verdicts.get("com.t.engine").summary);
        assertEquals(0, first.verdicts.get("com.t.clean").score);
        assertEquals(100, first.lastProgress);
        assertEquals(1, first.completions);
        assertEquals(2, first.completeCount);

        // The third-party verdicts reach the cloud, so its next lookup knows them.
        VsServerClient client = new VsServerClient(app);
        for (int i = 0; i < 100 && client.lookup(Arrays.asList(md5.get("com.t.engine"), md5.get("com.t.clean"))).size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(9, client.lookup(Arrays.asList(md5.get("com.t.engine"))).get(md5.get("com.t.engine")).score);

    }

    @Test
    public void newestStoredVerdictWinsAndEveryEarlyEndCompletes() throws Exception {
        Map<String, String> md5 = new HashMap<>();
        PackageInfo rescanned = apk("com.t.rescanned", md5);
        ScanDatabase database = new ScanDatabase(app);
        database.saveResult(ScanResult.create(10, "com.t.rescanned", md5.get("com.t.rescanned"), "Android.Malware.Worm"), "2");
        database.saveResult(ScanResult.create(0, "com.t.rescanned", md5.get("com.t.rescanned"), null), "3");
        Listener stored = new Listener();
        new PackageScanner(app).scanPackages(new ArrayList<>(Arrays.asList(rescanned)), stored);
        assertEquals(0, stored.verdicts.get("com.t.rescanned").score);
        assertEquals(1, stored.completions);

        // Every package answered by the cloud: no third-party stage, but the scan completes.
        PackageInfo known = apk("com.t.known", md5);
        vsServer.putVerdict(md5.get("com.t.known"), 7, "Android.Malware.Spyware");
        pointAtServers();
        Listener cloud = new Listener();
        new PackageScanner(app).scanPackages(new ArrayList<>(Arrays.asList(known)), cloud);
        assertEquals(7, cloud.verdicts.get("com.t.known").score);
        assertEquals(1, cloud.completions);
        assertEquals(0, cloud.completeCount);

        // Both engines switched off remotely: nothing is asked, and the scan still completes.
        RemoteConfig.getInstance().values.put("app_ShouldScanFromVSServer", "false");
        RemoteConfig.getInstance().values.put("app_ShouldScanFromThirdParty", "false");
        PackageInfo off1 = apk("com.t.off", md5);
        thirdParty.putMd5Rule(md5.get("com.t.off"), 9, "Android.PUA.Tool");
        Listener off = new Listener();
        List<ScanResult> none = new PackageScanner(app).scanPackages(new ArrayList<>(Arrays.asList(off1)), off);
        assertTrue(none.isEmpty());
        assertEquals(100, off.lastProgress);
        assertEquals(1, off.completions);
    }
}
