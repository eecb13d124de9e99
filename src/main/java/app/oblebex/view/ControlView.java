/*
 * Presenter contract that adds start and stop lifecycle callbacks.
 */
package app.oblebex.view;

import mvp.Presenter;

public interface ControlView extends Presenter {
  void onStart();

  void onStop();
}
