package androidx.constraintlayout.core.state;

import checker.NotificationCleanChecker;

import ora.lib.application.ApplicationDelegateManager;

/**
 * Dispatcher of the app, despite its package: the case number picks what it answers. Each
 * feature's owner adds its own cases.
 */
public final class h_2 implements NotificationCleanChecker.ResultSource, service.ServiceStarter.Callback {
    public final int c;

    public h_2(int i10) {
        this.c = i10;
    }

    @Override
    public final boolean getResult() {
        switch (this.c) {
            case 16:
                // The notification-access prompt, a minute after Grant: is the access granted now?
                return NotificationCleanChecker.isNotificationCleanEnabled(ApplicationDelegateManager.instance.context);
            default:
                throw new IllegalStateException("Unknown case " + this.c);
        }
    }

    @Override
    public final void onResult(boolean started) {
        switch (this.c) {
            case 15:
                // App lock config change pushed to AppLockMonitorService: only a failure is logged.
                if (!started) {
                    ora.lib.applock.config.ConfigChangeController.logger.error("Failed to send config change to AppLockMonitorService", null);
                }
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.c);
        }
    }
}
