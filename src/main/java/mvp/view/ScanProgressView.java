/*
 * Presenter-side contract with loading toggles and one call to show the result.
 */
package mvp.view;

import mvp.Presenter;

public interface ScanProgressView extends Presenter {
  void showLoading();

  void hideLoading();

  void showResult();
}
