package gamecore;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import browser.history.GameAssistantDatabase;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import ora.lib.gameassistant.model.GameApp;

/**
 * The game list of the game assistant, kept in the game_assistant_app table of
 * GameAssistantDatabase, and the installed apps that may join it.
 */
public final class GameAssistantController {
    public static final Logger LOG = Logger.create(GameAssistantController.class);
    private static volatile GameAssistantController instance;

    public final Context context;
    public final PackageManager packageManager;
    private final GameAssistantDatabase database;

    private GameAssistantController(Context context) {
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        // The one GameAssistantDatabase, shared with BrowserHistoryStore's game assistant mode
        if (GameAssistantDatabase.instance == null) {
            synchronized (GameAssistantDatabase.class) {
                if (GameAssistantDatabase.instance == null) {
                    GameAssistantDatabase.instance = new GameAssistantDatabase(this.context);
                }
            }
        }
        this.database = GameAssistantDatabase.instance;
    }

    public static GameAssistantController getInstance(Context context) {
        if (instance == null) {
            synchronized (GameAssistantController.class) {
                if (instance == null) {
                    instance = new GameAssistantController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Pins a home-screen shortcut that opens the game assistant through the launcher screen, and
     * records that the shortcut prompt needs no more showing.
     */
    public static void createShortcut(Context context) {
        // The app's launcher screen, which hands jump_feature intents on to the feature
        Intent intent = new Intent("jump_feature").setPackage(context.getPackageName());
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher != null) {
            intent.setComponent(launcher.getComponent());
        }
        intent.putExtra("from_ui", "Shortcut");
        intent.putExtra("to_feature", "game_assistant");
        String label = context.getString(R.string.title_game_boost);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                ShortcutManagerCompat.requestPinShortcut(context, new ShortcutInfoCompat.Builder(context, "game_assistant")
                        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_vector_game_assistant))
                        .setShortLabel(label).setIntent(intent).build(), null);
            }
        } else {
            Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            installIntent.putExtra("duplicate", false);
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.ic_vector_game_assistant));
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(installIntent);
        }
        context.getSharedPreferences("game_assistant", Context.MODE_PRIVATE).edit()
                .putBoolean("should_create_game_shortcut", false).apply();
    }

    /** The games in the order they were added. */
    public ArrayList<GameApp> getGames() {
        ArrayList<GameApp> games = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query("game_assistant_app",
                new String[]{"package_name", "activity_name"}, null, null, null, null, "timestamp ASC")) {
            while (cursor.moveToNext()) {
                GameApp game = new GameApp(cursor.getString(0), cursor.getString(1));
                if (!games.contains(game)) {
                    games.add(game);
                }
            }
        }
        return games;
    }

    /** Adds the game unless it is listed already; true when it was added. */
    public boolean addGame(GameApp game) {
        if (getGames().contains(game)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("timestamp", System.currentTimeMillis());
        values.put("package_name", game.packageName);
        values.put("activity_name", game.activityName);
        values.put("is_new", 1);
        return database.getWritableDatabase().insert("game_assistant_app", null, values) != -1;
    }

    public void removeGames(Collection<GameApp> games) {
        SQLiteDatabase db = database.getWritableDatabase();
        for (GameApp game : games) {
            db.delete("game_assistant_app", "package_name = ? AND activity_name = ?",
                    new String[]{game.packageName, game.activityName});
        }
    }

    /** Launchable apps, other than this one, that are not in the game list; sorted by label. */
    public ArrayList<GameApp> getAddableApps() {
        List<GameApp> games = getGames();
        ArrayList<GameApp> apps = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            GameApp app = new GameApp(info.activityInfo.packageName, info.activityInfo.name);
            if (!context.getPackageName().equals(app.packageName) && !games.contains(app) && !apps.contains(app)) {
                app.getLabel(context);
                apps.add(app);
            }
        }
        Collections.sort(apps);
        return apps;
    }
}
