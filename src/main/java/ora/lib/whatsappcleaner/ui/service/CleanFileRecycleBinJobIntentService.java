/*
 * Purges recycle bin entries older than seven days. It queries the file_recycle_bin table for rows
 * whose deleted_time is before a cutoff, turns each row into a RecycledFile, closes the cursor,
 * and only then asks RecycleBinManager to delete each entry, logging success or failure per item.
 * The manager is created once per service instance on first use.
 */
package ora.lib.whatsappcleaner.ui.service;

import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;

import common.Logger;

import support.BaseJobIntentService;

import recyclebin.RecycledFileCursor;

import database.AppDatabaseHelper;

import java.util.ArrayList;

import manager.RecycleBinManager;

import ora.lib.whatsappcleaner.model.RecycledFile;

import dao.BaseDao;

import collection.CollectionUtils;

public class CleanFileRecycleBinJobIntentService extends BaseJobIntentService {

    public static final Logger logger = Logger.create(CleanFileRecycleBinJobIntentService.class);
    public RecycleBinManager recycleBinManager;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // Lazy creation keeps one manager across repeated onHandleWork calls on the same instance.
        if (this.recycleBinManager == null) {
            this.recycleBinManager = new RecycleBinManager(this);
        }

        RecycleBinManager binManager = this.recycleBinManager;
        ArrayList<RecycledFile> items = new ArrayList<>();
        BaseDao dao = binManager.dao;
        // Files that have been in the recycle bin for more than 7 days
        long expireTime = System.currentTimeMillis() - 7 * 86400000L;
        Cursor cursor = ((AppDatabaseHelper) dao.dbHelper).getReadableDatabase()
                .query("file_recycle_bin", null, "deleted_time < ?", new String[]{String.valueOf(expireTime)}, null, null, null);
        // Try-with-resources closes the cursor even if reading a row throws; all rows are
        // collected first so no deletion runs while the cursor is open.
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            if (recycledFileCursor.moveToFirst()) {
                do {
                    items.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }
        // An empty result skips the loop and logs nothing.
        if (!CollectionUtils.isEmpty(items)) {
            for (RecycledFile item : items) {
                // A failed delete is logged and the loop moves on, so one bad entry does not stop
                // the rest.
                boolean isDeleteSuccess = this.recycleBinManager.deleteFile(item);
                if (isDeleteSuccess) {
                    logger.info("Delete file succeed, " + item.toString());
                } else {
                    logger.error("Delete file failed, " + item.toString(), null);
                }
            }
        }
    }
}
