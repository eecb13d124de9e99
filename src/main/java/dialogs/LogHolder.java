package dialogs;

import common.Logger;

/** Holds the logger of the app's dialogs. */
public final class LogHolder {

    public static final Logger LOG = Logger.create(LogHolder.class);

    private LogHolder() {
    }
}
