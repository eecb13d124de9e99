package lockdata;

import android.annotation.SuppressLint;
import android.content.Context;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;

import model.RecommendedApp;

/**
 * The apps recommended for locking (messaging, social, photos, mail, settings...), from the
 * applock_recommended_apps array.
 */
public final class RecommendedAppsCache {
    @SuppressLint("StaticFieldLeak")
    public static volatile RecommendedAppsCache instance;

    public final Context context;

    public RecommendedAppsCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public ArrayList<RecommendedApp> getRecommendedApps() {
        ArrayList<RecommendedApp> apps = new ArrayList<>();
        for (String packageName : context.getResources().getStringArray(R.array.applock_recommended_apps)) {
            apps.add(new RecommendedApp(packageName));
        }
        return apps;
    }
}
