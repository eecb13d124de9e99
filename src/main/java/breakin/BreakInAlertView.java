package breakin;

import android.database.Cursor;

import mvpview.BaseView;

/**
 * The break-in alert list: it shows the reports cursor (newest first) the presenter hands it.
 */
public interface BreakInAlertView extends BaseView {
    void onCursorLoaded(Cursor cursor);

    void onCursorChanged(Cursor cursor);

    void onCursorReset();

    void onAlertRemoved(Cursor cursor, int position);

    /**
     * The load result, as the dispatchers name it: the edit item follows the row count (it is
     * enabled once rows arrive), then the list leaves edit mode.
     */
    default void onAlertsLoaded(Cursor cursor) {
        if (cursor != null) {
            onCursorChanged(cursor);
            onCursorLoaded(cursor);
        }
    }

    default void showBreakInReports(Cursor cursor, int data) {
        onAlertsLoaded(cursor);
    }
}
