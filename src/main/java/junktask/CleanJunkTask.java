package junktask;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import junkclean.JunkCleanConfig;

import junkcore.JunkCleaner;

import junkmodel.JunkItem;

import task.BaseAsyncTask;

/**
 * Deletes the checked junk in the background, stores the time of the clean (JunkCleanConfig) and
 * hands the freed size to the callback.
 */
public class CleanJunkTask extends BaseAsyncTask<Void, Void, Long> {
    public interface Callback {
        void onCleanFinished(long freedSize);
    }

    public final Context context;
    public final List<JunkItem> items;
    public Callback callback;

    public CleanJunkTask(Context context, List<JunkItem> items) {
        this.context = context.getApplicationContext();
        this.items = items;
    }

    @Override
    public Long runInBackground(Void... params) {
        long freed = new JunkCleaner().clean(items);
        SharedPreferences prefs = context.getSharedPreferences(JunkCleanConfig.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(JunkCleanConfig.KEY_LAST_CLEAN_JUNK_TIME, System.currentTimeMillis()).apply();
        // The Me tab shows the space saved so far (main/saved_space_sum).
        SharedPreferences main = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        main.edit().putLong("saved_space_sum", main.getLong("saved_space_sum", 0) + freed).apply();
        return freed;
    }

    @Override
    public void onTaskCompleted(Long freedSize) {
        if (callback != null) {
            callback.onCleanFinished(freedSize);
        }
    }
}
