package guide;

/**
 * What a vendor permission util is asked to request: the permission type (1 float window,
 * 4 anti-killed, 5 notification access, 8 usage access, 9 notifications, 15 all files...).
 */
public final class PermissionGuideParam {
    public final int type;

    public PermissionGuideParam(int type) {
        this.type = type;
    }
}
