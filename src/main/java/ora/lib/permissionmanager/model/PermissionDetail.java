package ora.lib.permissionmanager.model;

/**
 * One permission an app asks for: its name, label and description from the platform, and
 * dangerous = the app holds it now (the "granted" filter keeps these).
 */
public class PermissionDetail {
    public final String name;
    public final String label;
    public final String description;
    public final boolean dangerous;

    public PermissionDetail(String name, String label, String description, boolean dangerous) {
        this.name = name;
        this.label = label;
        this.description = description;
        this.dangerous = dangerous;
    }
}
