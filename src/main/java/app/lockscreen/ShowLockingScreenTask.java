/*
 * Shows the lock overlay for one package as a Runnable, so the work can be posted and run later
 * with the values captured at construction. It closes any overlay still on screen and picks the
 * primary or secondary screen from a permission checker's state. It then applies the disguise
 * flag, shows that screen and records it as the controller's current one.
 */
package app.lockscreen;

import android.content.Context;

import permission.PermissionManager;

import common.Logger;

import ora.lib.applock.business.lockingscreen.LockingScreenController;

import checker.PermissionChecker;

import checker.NotificationCleanChecker;

public final class ShowLockingScreenTask implements Runnable {
    public final String packageName;
    public final boolean disguiseMode;
    public final LockingScreenController lockingScreen;

    public ShowLockingScreenTask(LockingScreenController controller, String packageName, boolean disguiseMode) {
        this.lockingScreen = controller;
        this.packageName = packageName;
        this.disguiseMode = disguiseMode;
    }

    @Override
    public final void run() {
        LockingScreenController controller = this.lockingScreen;
        String packageName = this.packageName;
        boolean disguiseMode = this.disguiseMode;
        Logger log = LockingScreenController.LOG;
        log.debug("==> doShowLockingScreen, packageName: " + packageName + ", isDisguiseLockModeEnabled: " + disguiseMode);

        // Dismiss the screen that is still showing
        LockingScreen current = controller.currentLockingScreen;
        // Only a screen that is still showing is dismissed and cleared; one that is no longer
        // showing stays referenced until it is replaced at the end of run.
        if (current != null && current.isShowing()) {
            log.debug("dismiss in doShowLockingScreen");
            controller.currentLockingScreen.dismiss();
            controller.currentLockingScreen = null;
        }

        // The checker is fetched once and cached in a static field, so later runs reuse it.
        if (NotificationCleanChecker.configStore == null) {
            NotificationCleanChecker.configStore = PermissionManager.getInstance().getPermission(1);
        }
        PermissionChecker configStore = NotificationCleanChecker.configStore;
        Context context = controller.context;
        int mode = configStore.getPermissionState(context);
        LockingScreen screen;
        // State 1 picks the primary screen, -1 defers to isPermissionGranted, and any other state
        // falls back to the secondary screen.
        if (mode == 1 || (mode == -1 && configStore.isPermissionGranted(context))) {
            screen = controller.primaryLockingScreen;
        } else {
            screen = controller.secondaryLockingScreen;
        }
        screen.setDisguiseMode(disguiseMode);
        screen.showFor(packageName);
        controller.currentLockingScreen = screen;
    }
}
