package scan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import gamecore.GameAssistantController;
import ora.lib.gameassistant.model.GameApp;

import task.BaseAsyncTask;

/**
 * First-launch game scan of the main screen: finds the launchable apps that declare themselves
 * games, adds them to the game assistant's list, hands them to the callback and stores
 * should_init_games = false so it runs once.
 */
public class ScanTask extends BaseAsyncTask<Void, Void, List<GameApp>> {

    public interface Callback {
        void onScanFinished(List<GameApp> games);
    }

    public final Context context;
    public Callback callback;

    public ScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public List<GameApp> runInBackground(Void... params) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<GameApp> games = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (isCancelled()) {
                break;
            }
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if (isGame(app) && !context.getPackageName().equals(app.packageName)) {
                games.add(new GameApp(app.packageName, info.activityInfo.name));
            }
        }
        GameAssistantController controller = GameAssistantController.getInstance(context);
        for (GameApp game : games) {
            controller.addGame(game);
        }
        return games;
    }

    @SuppressWarnings("deprecation")
    private static boolean isGame(ApplicationInfo app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && app.category == ApplicationInfo.CATEGORY_GAME) {
            return true;
        }
        return (app.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
    }

    @Override
    public void onTaskCompleted(List<GameApp> games) {
        SharedPreferences sp = context.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putBoolean("should_init_games", false).apply();
        }
        if (callback != null) {
            callback.onScanFinished(games);
        }
    }
}
