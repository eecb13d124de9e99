package breakin;

import java.util.HashMap;

import mvp.Presenter;

/**
 * What the break-in alert list asks of its presenter. deleteAlerts takes the chosen reports by id
 * (to their photo paths).
 */
public interface BreakInAlertPresenter extends Presenter {
    void deleteAlerts(HashMap selectedIds);

    void clearAlerts();

    void loadAlerts();

    void saveAlert(int alertType, long timestamp, String filePath);

    /** Deletes one report (and its photo). */
    default void deleteAlert(int position, long alertId, String photoPath) {
        HashMap<Long, String> selected = new HashMap<>();
        selected.put(alertId, photoPath);
        deleteAlerts(selected);
    }
}
