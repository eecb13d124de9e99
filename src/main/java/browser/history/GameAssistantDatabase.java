/*
 * SQLite helper for the file game_assistant.db at schema version 1; createTables registers one
 * callback that builds the game_assistant_app table, and BrowserHistoryStore fills the shared
 * instance field on first use.
 */
package browser.history;

import android.content.Context;

import database.AppDatabaseHelper;

// 存储游戏信息的数据库
// id timestamp packName activityName is_new
public final class GameAssistantDatabase extends AppDatabaseHelper {

  public static volatile GameAssistantDatabase instance;

  @Override
  public final void createTables() {
    addTable(new GameAssistantTableCallback());
  }

  public GameAssistantDatabase(Context context) {
    super(context, "game_assistant.db", 1);
  }

  @Override
  public final void onOpen() {

  }
}
