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

    /** The load result, as the dispatchers name it. */
    default void onAlertsLoaded(Cursor cursor) {
        if (cursor != null) {
            onCursorLoaded(cursor);
        }
    }

    default void showBreakInReports(Cursor cursor, int data) {
        onAlertsLoaded(cursor);
    }
}
