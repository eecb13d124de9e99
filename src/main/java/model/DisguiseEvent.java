package model;

import lockmodel.DisguiseLockApp;

/**
 * A check or uncheck on the disguise lock list: the app it is about.
 */
public class DisguiseEvent extends DisguiseLockApp {
    public DisguiseEvent(String packageName, boolean disguised) {
        super(packageName, disguised);
    }
}
