package lockdata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import lockdb.LockedAppDao;

import model.RecommendedApp;

/**
 * The locked apps' store and the installed apps that can be locked (those with a launcher entry,
 * this app aside).
 */
public final class LockedAppManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile LockedAppManager instance;

    public final Context context;
    public final LockedAppDao dao;

    private LockedAppManager(Context context) {
        this.context = context.getApplicationContext();
        dao = new LockedAppDao(this.context);
    }

    public static LockedAppManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockedAppManager.class) {
                if (instance == null) {
                    instance = new LockedAppManager(context);
                }
            }
        }
        return instance;
    }

    public ArrayList<RecommendedApp> getInstalledApps() {
        ArrayList<RecommendedApp> apps = new ArrayList<>();
        for (ResolveInfo info : queryLauncherActivities(context)) {
            RecommendedApp app = new RecommendedApp(info.activityInfo.packageName);
            if (!app.packageName.equals(context.getPackageName()) && !apps.contains(app)) {
                apps.add(app);
            }
        }
        return apps;
    }

    public static List<ResolveInfo> queryLauncherActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
    }
}
