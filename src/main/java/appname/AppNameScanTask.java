package appname;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import task.BaseAsyncTask;

/**
 * Reads the label of every installed app (package name to app name), hands the map to the
 * callback and stores last_scan_app_name_time, which the main presenter checks before the next
 * run (once a day).
 */
public class AppNameScanTask extends BaseAsyncTask<Void, Void, Map<String, String>> {

    public interface Callback {
        void onAppNamesScanned(Map<String, String> appNames);
    }

    public final Context context;
    public Callback callback;

    public AppNameScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Map<String, String> runInBackground(Void... params) {
        PackageManager pm = context.getPackageManager();
        Map<String, String> appNames = new HashMap<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (isCancelled()) {
                break;
            }
            CharSequence label = app.loadLabel(pm);
            appNames.put(app.packageName, label == null ? app.packageName : label.toString());
        }
        return appNames;
    }

    @Override
    public void onTaskCompleted(Map<String, String> appNames) {
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putLong("last_scan_app_name_time", System.currentTimeMillis()).apply();
        }
        if (callback != null) {
            callback.onAppNamesScanned(appNames);
        }
    }
}
