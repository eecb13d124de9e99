/*
 * Rebuilds a "|"-joined cache of the recommended-to-lock packages that are currently installed and
 * stores it with a timestamp in the "app_lock" preferences. onHandleWork takes installed apps from
 * LockedAppManager and recommended apps from the lazily created RecommendedAppsCache singleton,
 * and keeps the recommended entries found in the installed list. It then writes
 * "installed_recommend_to_lock_apps_cache" and "cache_installed_recommend_to_lock_apps_time" in
 * two separate edits.
 */
package ora.lib.applock.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import support.BaseJobIntentService;

import java.util.ArrayList;

import lockdata.LockedAppManager;
import lockdata.RecommendedAppsCache;

import model.RecommendedApp;

public class RefreshInstalledRecommendToLockAppsCacheJobIntentService extends BaseJobIntentService {

    public static final int defaultId = 0;

    @Override
    public final void onHandleWork(@Nullable Intent intent) {
        LockedAppManager lockedAppManager = LockedAppManager.getInstance(getApplicationContext());
        // Check whether it meets the prerequisites to check the cache
        ArrayList<RecommendedApp> installedAppList = lockedAppManager.getInstalledApps();
        Context context = getApplicationContext();
        // Double-checked creation of the shared RecommendedAppsCache: the second null check, made
        // under the class lock, stops two threads from each building an instance.
        if (RecommendedAppsCache.instance == null) {
            synchronized (RecommendedAppsCache.class) {
                if (RecommendedAppsCache.instance == null) {
                    RecommendedAppsCache.instance = new RecommendedAppsCache(context);
                }
            }
        }
        ArrayList<RecommendedApp> recommendedAppList = RecommendedAppsCache.instance.getRecommendedApps();
        // If either list is empty, the method returns before writing anything, so the previous
        // cache value and its time stay as they were.
        if (installedAppList.size() <= 0) {
            return;
        }
        if (recommendedAppList == null || recommendedAppList.size() <= 0) {
            return;
        }
        // Find out which apps are in the intersection set
        ArrayList<RecommendedApp> installedRecommendApps = new ArrayList<>();
        for (RecommendedApp recommendedApp : recommendedAppList) {
            // Matching relies on indexOf and therefore on RecommendedApp's equals. The result
            // keeps the order of recommendedAppList, not of the installed list.
            int index = installedAppList.indexOf(recommendedApp);
            if (index >= 0) {
                installedRecommendApps.add(recommendedApp);
            }
        }
        LockedAppManager appManager = LockedAppManager.getInstance(getApplicationContext());
        // Package names joined with "|"
        StringBuilder builder = new StringBuilder();
        for (RecommendedApp recommendedApp : installedRecommendApps) {
            // A separator goes only before the second and later names, so packages a, b and c give
            // "a|b|c". An empty intersection stores an empty string.
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append(recommendedApp.packageName);
        }
        String cacheValue = builder.toString();
        SharedPreferences sharedPreferences = appManager.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putString("installed_recommend_to_lock_apps_cache", cacheValue);
            editor.apply();
        }
        Context timeContext = getApplicationContext();
        // The timestamp is taken after the value is saved and is applied in its own edit, so the
        // two keys are committed separately.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences timePreferences = timeContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor timeEditor = timePreferences == null ? null : timePreferences.edit();
        if (timeEditor != null) {
            timeEditor.putLong("cache_installed_recommend_to_lock_apps_time", currentTimeMillis);
            timeEditor.apply();
        }
    }

}
