package nclog;

import common.Logger;

/** Holds the logger of the notification cleaner's access checks. */
public final class NotificationCleanLogHolder {

    public static final Logger LOGGER = Logger.create(NotificationCleanLogHolder.class);

    private NotificationCleanLogHolder() {
    }
}
