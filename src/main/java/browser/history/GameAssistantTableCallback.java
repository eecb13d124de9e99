/*
 * Table callback that creates game_assistant_app with an autoincrement id plus a timestamp,
 * package name, activity name and is_new flag, all NOT NULL; upgrades change nothing.
 */
package browser.history;

import android.database.sqlite.SQLiteDatabase;

import database.AppDatabaseHelper;

// 游戏助手数据库的建表回调
public final class GameAssistantTableCallback extends AppDatabaseHelper.Table {
  // 升级数据库时执行的方法
  @Override
  public final void onUpgrade(SQLiteDatabase database, int i) {

  }

  // 创建数据库的时候用来建表
  @Override
  public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `game_assistant_app` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, package_name TEXT NOT NULL, activity_name TEXT NOT NULL,is_new INTEGER NOT NULL)");
  }
}
