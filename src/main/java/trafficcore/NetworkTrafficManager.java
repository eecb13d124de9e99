package trafficcore;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import common.Logger;
import trafficdata.AppTrafficInfo;

/**
 * Per-app network use from the platform's NetworkStatsManager (needs usage access): mobile and
 * Wi-Fi bytes (received + sent) of each uid over a period, with the apps of that uid.
 */
public final class NetworkTrafficManager {
    public static final Logger LOG = Logger.create(NetworkTrafficManager.class);
    private static volatile NetworkTrafficManager instance;
    public final Context context;

    private NetworkTrafficManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkTrafficManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkTrafficManager.class) {
                if (instance == null) {
                    instance = new NetworkTrafficManager(context);
                }
            }
        }
        return instance;
    }

    /** Apps with their use between start and end (ms), progress filled in; apps with no package left out. */
    public List<AppTrafficInfo> queryAppTraffic(long start, long end) {
        SparseArray<AppTrafficInfo> byUid = new SparseArray<>();
        addBytes(context, ConnectivityManager.TYPE_MOBILE, start, end, byUid);
        addBytes(context, ConnectivityManager.TYPE_WIFI, start, end, byUid);
        PackageManager pm = context.getPackageManager();
        List<AppTrafficInfo> apps = new ArrayList<>();
        long maxFirst = 0, maxSecond = 0, maxTotal = 0;
        for (int i = 0; i < byUid.size(); i++) {
            AppTrafficInfo app = byUid.valueAt(i);
            String[] packages = pm.getPackagesForUid(app.uid);
            if (packages == null || packages.length == 0) {
                continue;
            }
            for (String packageName : packages) {
                app.packageNames.add(packageName);
                try {
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    app.appNames.add(String.valueOf(pm.getApplicationLabel(info)));
                } catch (PackageManager.NameNotFoundException e) {
                    LOG.warn("No app info for " + packageName);
                }
            }
            app.totalBytes = app.firstBytes + app.secondBytes;
            maxFirst = Math.max(maxFirst, app.firstBytes);
            maxSecond = Math.max(maxSecond, app.secondBytes);
            maxTotal = Math.max(maxTotal, app.totalBytes);
            apps.add(app);
        }
        for (AppTrafficInfo app : apps) {
            app.firstProgress = percent(app.firstBytes, maxFirst);
            app.secondProgress = percent(app.secondBytes, maxSecond);
            app.totalProgress = percent(app.totalBytes, maxTotal);
        }
        return apps;
    }

    private static int percent(long bytes, long max) {
        return max <= 0 ? 0 : (int) (bytes * 100 / max);
    }

    private static void addBytes(Context context, int networkType, long start, long end, SparseArray<AppTrafficInfo> byUid) {
        try (NetworkStats stats = ((NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE))
                .querySummary(networkType, null, start, end)) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats != null && stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                AppTrafficInfo app = byUid.get(bucket.getUid());
                if (app == null) {
                    app = new AppTrafficInfo(bucket.getUid());
                    byUid.put(bucket.getUid(), app);
                }
                long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    app.secondBytes += bytes;
                } else {
                    app.firstBytes += bytes;
                }
            }
        } catch (Exception e) {
            LOG.error("Fail to query network stats of type " + networkType, e);
        }
    }
}
