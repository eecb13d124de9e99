/*
 * View contract a presenter drives through a scan: start and finish, size, count and time updates,
 * loading, detail and empty states, cleaned size and a confirm dialog.
 */
package mvp.view;

import android.content.Context;

import mvpview.BaseView;

public interface CalvoViaView extends BaseView {
  Context getContext();

  void startScan();

  void setTotalSize(long totalSize);

  void setScannedCount(long scannedCount);

  void updateElapsedTime(long elapsedTime);

  void finishScan();

  void setLoading(boolean isLoading);

  void setCleanedSize(long cleanedSize);

  void showDetail();

  void hideDetail();

  void showEmptyView();

  void showConfirmDialog(String title, String message);
}
