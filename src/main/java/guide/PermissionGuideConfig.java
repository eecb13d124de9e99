package guide;

/**
 * What the permission guide dialogs need to know about the app they guide for.
 */
public interface PermissionGuideConfig {
    String getAppName();
}
