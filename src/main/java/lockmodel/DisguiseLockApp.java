package lockmodel;

/**
 * A locked app and whether its lock is disguised, as the locked_app table stores it.
 */
public class DisguiseLockApp {
    public final String packageName;
    public final boolean disguised;

    public DisguiseLockApp(String packageName, boolean disguised) {
        this.packageName = packageName;
        this.disguised = disguised;
    }
}
