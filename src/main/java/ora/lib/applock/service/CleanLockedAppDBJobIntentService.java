/*
 * Removes App Lock database rows whose packages are no longer installed. onHandleWork reads every
 * package_name from LockedAppManager's dao cursor into a list and keeps the names DeviceUtils
 * reports as not installed. It deletes each such package from the "locked_app" table and, if
 * anything was removed, calls ConfigChangeController with change type 4. The cursor is fully read
 * and closed before any delete runs.
 */
package ora.lib.applock.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.Nullable;

import common.Logger;

import support.BaseJobIntentService;

import java.util.ArrayList;

import lockdata.LockedAppManager;

import ora.lib.applock.config.ConfigChangeController;

import lockdb.LockedAppDao;

import database.AppDatabaseHelper;

import collection.CollectionUtils;

import strings.StringUtils;

import utils.DeviceUtils;

/**
 * 清理无效的App Lock数据库记录
 */
public class CleanLockedAppDBJobIntentService extends BaseJobIntentService {
    public static final Logger logger = Logger.create(CleanLockedAppDBJobIntentService.class);

    @Override
    public final void onHandleWork(@Nullable Intent intent) {
        Context context = getApplicationContext();
        LockedAppManager lockedAppManager = LockedAppManager.getInstance(context);
        ArrayList<String> packageNameList = new ArrayList<>();
        LockedAppDao lockedAppDao = lockedAppManager.dao;
        Cursor cursor = lockedAppDao.queryAll();
        int packageNameIndex = cursor.getColumnIndex("package_name");
        cursor.getColumnIndex("disguise_lock");
        // If reading fails, the cursor is still closed before the error is rethrown. A failure
        // inside close is attached as suppressed, so the original error is the one that surfaces.
        try {
            if (cursor.moveToFirst()) {
                do {
                    packageNameList.add(cursor.getString(packageNameIndex));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        cursor.close();
        // 数据库中没有任何package
        if (CollectionUtils.isEmpty(packageNameList)) return;
        ArrayList<String> packageNameListUninstalled = new ArrayList<>();
        // 求出数据库中对应未安装的包名集合
        for (String packageName : packageNameList) {
            if (!DeviceUtils.isAppInstalled(context, packageName)) {
                packageNameListUninstalled.add(packageName);
            }
        }
        // 数据库中都是已安装的Package
        if (CollectionUtils.isEmpty(packageNameListUninstalled)) return;
        // 对集合中的包名对应的数据库数据进行删除
        int removedCount = 0;
        for (String packageName : packageNameListUninstalled) {
            // Deletes run one package at a time. removedCount counts packages with at least one
            // deleted row, not rows; for example, three uninstalled packages where one has no rows
            // left gives 2.
            if (((AppDatabaseHelper) lockedAppDao.dbHelper).getWritableDatabase()
                    .delete("locked_app", "package_name = ?", new String[]{packageName}) > 0) {
                removedCount += 1;
            }
        }
        // The notification fires only when something was actually removed. It still depends on
        // ConfigChangeController finding App Lock enabled.
        if (removedCount > 0) {
            ConfigChangeController.notifyConfigChanged(4, lockedAppManager.context);
        }
        // 打印删除数目
        logger.info(StringUtils.concat("Cleaned uninstalled package from applock db, count: ", removedCount));
    }
}
