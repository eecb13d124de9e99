package guide;

import cleaner.NotificationCleanChecker;

import ora.lib.application.ApplicationDelegateManager;

/**
 * Hands the permission guides the app's guide config (name, colour, icon).
 */
public final class PermissionGuideController {
    private static volatile PermissionGuideController instance;
    private PermissionGuideConfig config;

    private PermissionGuideController() {
    }

    public static PermissionGuideController getInstance() {
        if (instance == null) {
            synchronized (PermissionGuideController.class) {
                if (instance == null) {
                    instance = new PermissionGuideController();
                }
            }
        }
        return instance;
    }

    public synchronized PermissionGuideConfig getConfig() {
        if (config == null) {
            config = new NotificationCleanChecker.GuideConfig(ApplicationDelegateManager.instance.context);
        }
        return config;
    }
}
