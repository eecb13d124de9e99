/*
 * View contract for a screenshot preview: per-item check state and removal by id, a delete
 * confirm, the file name, loading and closing.
 */
package mvp.view;

import android.content.Context;

import mvpview.BaseView;

public interface ScreenshotPreviewView extends BaseView {

  void setItemChecked(String itemId, boolean isChecked);

  void showDeleteConfirm();

  void finishView();

  void setLoading(boolean isLoading);

  Context getContext();

  void removeItem(String itemId);

  void showFileName(String fileName);
}
