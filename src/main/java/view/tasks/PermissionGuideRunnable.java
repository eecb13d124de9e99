/*
 * Runnable that holds a PermissionEnableGuideView. run reads INIT_MARKER into a local variable and
 * touches the view only through getClass.
 */
package view.tasks;

import ora.lib.notificationclean.ui.view.PermissionEnableGuideView;

//权限引导页
public final class PermissionGuideRunnable implements Runnable {
  public final PermissionEnableGuideView view;

  public PermissionGuideRunnable(PermissionEnableGuideView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    int value = PermissionEnableGuideView.INIT_MARKER;
    this.view.getClass();
  }
}
