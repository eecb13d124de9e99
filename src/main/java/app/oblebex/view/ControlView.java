package app.oblebex.view;

import presenters.Presenter;

/**
 * Presenter with separate start and stop callbacks.
 */
public interface ControlView extends Presenter {
  void onStart();

  void onStop();
}
