package listitems;

/**
 * One row of the permission manager's apps tab: an installed app, the number of permissions it
 * asks for and the number of sensitive ones it holds.
 */
public final class TaskItem {
    public final String packageName;
    public final String appName;
    public final int permissionCount;
    public final int sensitiveCount;

    public TaskItem(String packageName, String appName, int permissionCount, int sensitiveCount) {
        this.packageName = packageName;
        this.appName = appName;
        this.permissionCount = permissionCount;
        this.sensitiveCount = sensitiveCount;
    }
}
