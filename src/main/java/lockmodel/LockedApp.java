package lockmodel;

/**
 * One row of the locked_app table: a locked package and whether its lock is disguised.
 */
public final class LockedApp {
    public final String packageName;
    public final boolean disguised;

    public LockedApp(String packageName, boolean disguised) {
        this.packageName = packageName;
        this.disguised = disguised;
    }
}
