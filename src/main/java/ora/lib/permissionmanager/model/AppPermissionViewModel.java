package ora.lib.permissionmanager.model;

/**
 * One row of an app's permission list.
 */
public class AppPermissionViewModel {
    public final PermissionDetail detail;

    public AppPermissionViewModel(PermissionDetail detail) {
        this.detail = detail;
    }
}
