package androidx.constraintlayout.core.state;

import checker.NotificationCleanChecker;

import ora.lib.application.ApplicationDelegateManager;

/**
 * Dispatcher of the app, despite its package: the case number picks what it answers. Each
 * feature's owner adds its own cases.
 */
public final class h_2 implements NotificationCleanChecker.ResultSource {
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
}
