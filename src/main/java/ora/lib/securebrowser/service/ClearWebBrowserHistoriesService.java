/*
 * Runs in the background to trim stored browser history and delete favicon files for hosts that
 * have no visits left. When the intent's "clear_all" extra is true, it deletes every history row
 * and both favicon directories. Otherwise it empties only the temporary favicon directory and
 * prunes in two passes. The first pass removes visits older than 60 days, and the second removes
 * everything older than the 2000th newest visit. Both passes hand a cursor of _id and host columns
 * to deleteHistoryRows, which deletes rows one at a time and cleans up favicons per host.
 */
package ora.lib.securebrowser.service;

import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.core.app.ThinkJobIntentService;

import browser.FavIconController;
import browser.ObleBexHelper;

import database.AppDatabaseHelper;

import browser.history.BrowserHistoryStore;

import common.Logger;

import storage.FileUtils;

import strings.StringUtils;

import java.io.File;

public class ClearWebBrowserHistoriesService extends ThinkJobIntentService {
    public static final Logger LOG = Logger.create(ClearWebBrowserHistoriesService.class);

    /**
     * Needs a cursor with "_id" and "host" columns. An empty cursor fails moveToFirst, so nothing
     * is deleted. Each row is deleted on its own by id, and then the host's remaining visits are
     * counted.
     */
    public final void deleteHistoryRows(@NonNull Cursor rows) {
        BrowserHistoryStore browserHistoryStore = new BrowserHistoryStore(this, 1);
        if (rows.moveToFirst()) {
            int idIndex = rows.getColumnIndex("_id");
            int hostIndex = rows.getColumnIndex("host");
            do {
                long id = rows.getLong(idIndex);
                String host = rows.getString(hostIndex);

                ((AppDatabaseHelper) browserHistoryStore.dbHelper).getWritableDatabase()
                        .delete("browser_history", "_id=?", new String[]{String.valueOf(id)});
                // The count is taken after this row's delete, so the deleted row is not included.
                // A host with three rows keeps its favicon until the third of them is gone.
                int visitsCount = browserHistoryStore.countVisitsForHost(host);
                if (visitsCount <= 0) {
                    String fileName = StringUtils.concat("Delete fav icon, urlHost: ", host);
                    LOG.debug(fileName);

                    File favIconFile = FavIconController.getInstance().getFavIconFile(host);
                    if (favIconFile != null && favIconFile.exists()) {
                        // A failed file delete is only logged. The history row is already gone,
                        // and the loop goes on to the next row.
                        if (!favIconFile.delete()) {
                            String deleteFailedInfo = "Fail to delete fav icon file, path: " + favIconFile.getAbsolutePath();
                            FavIconController.LOGGER.error(deleteFailedInfo, null);
                        }
                    }
                }
            } while (rows.moveToNext());
        }
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // A missing extra counts as false, which runs the pruning branch.
        boolean clearAll = intent.getBooleanExtra("clear_all", false);
        if (clearAll) {
            BrowserHistoryStore browserHistoryStore = new BrowserHistoryStore(this, 1);
            // A null where clause deletes every row, and the returned count is logged.
            int rows = ((AppDatabaseHelper) browserHistoryStore.dbHelper).getWritableDatabase().delete("browser_history", null, null);
            LOG.info("Browsing history cleared, rows: " + rows);

            LOG.info("Clear all fav icons");
            FavIconController.getInstance();
            FileUtils.deleteRecursively(new File(ObleBexHelper.getFavIconsDirPath()));
            FavIconController.getInstance();
            FileUtils.deleteRecursively(new File(ObleBexHelper.getTempFavIconsDirPath()));
        } else {
            FavIconController.getInstance();
            // The temporary favicon directory is emptied in both branches, but only clear_all also
            // removes the main favicon directory.
            FileUtils.deleteRecursively(new File(ObleBexHelper.getTempFavIconsDirPath()));

            BrowserHistoryStore browserHistoryStore = new BrowserHistoryStore(this, 1);

            Cursor histories = null;

            try {
                long currentTime = System.currentTimeMillis();
                // 86400000 ms is one day, so the threshold is 60 days before now. That is
                // 5,184,000,000 ms earlier than currentTime.
                long timeThreshold = currentTime - 86400000L * 60;
                histories = browserHistoryStore.queryVisitsBefore(new String[]{"_id", "host"}, timeThreshold);
                if (histories != null) {
                    LOG.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + histories.getCount());

                    deleteHistoryRows(histories);
                }

                // The first cursor is closed before the second pass runs. The field is set to null
                // so the outer finally does not close it a second time.
                if (histories != null) {
                    histories.close();
                    histories = null;
                }

                long keptRows = 2000L;
                // The query sorts newest first and keeps at most 2000 rows, so its last row holds
                // the 2000th newest visit time. For example, with 2500 rows, the remaining 500
                // older rows fall before that time.
                Cursor keptCursor = ((AppDatabaseHelper) browserHistoryStore.dbHelper).getReadableDatabase().query("browser_history", new String[]{"last_visit_time_utc"}, null, null, null, null, "last_visit_time_utc DESC", String.valueOf(keptRows));
                if (keptCursor != null) {
                    try {
                        // moveToLast fails only when the result is empty, and then the count-based
                        // pass is skipped.
                        if (keptCursor.moveToLast()) {
                            int time = keptCursor.getColumnIndex("last_visit_time_utc");
                            timeThreshold = keptCursor.getLong(time);
                            LOG.info("Delete browser histories too many, keptRows: " + keptRows + ", timeThreshold: " + timeThreshold);
                            Cursor deleteCursor = null;
                            try {
                                deleteCursor = browserHistoryStore.queryVisitsBefore(new String[]{"_id", "host"}, timeThreshold);
                                if (deleteCursor != null) {
                                    LOG.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + deleteCursor.getCount());

                                    deleteHistoryRows(deleteCursor);
                                }
                            } finally {
                                if (deleteCursor != null) {
                                    deleteCursor.close();
                                }
                            }
                        }
                    } finally {
                        keptCursor.close();
                    }
                }
            } finally {
                // This runs only if an exception is thrown before the first cursor is closed
                // above.
                if (histories != null) {
                    histories.close();
                }
            }
        }
    }
}
