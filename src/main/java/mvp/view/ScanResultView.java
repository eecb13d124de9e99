/*
 * Presenter contract with progress toggles, a list refresh, an empty state and three state
 * queries.
 */
package mvp.view;

import mvp.Presenter;

public interface ScanResultView extends Presenter {

  void hideProgress();

  void showProgress();

  void refreshList();

  boolean isAllSelected();

  boolean isSelectionMode();

  boolean isScanning();

  void showEmptyState();
}
