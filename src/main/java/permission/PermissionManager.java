package permission;

import android.util.SparseArray;

import checker.PermissionChecker;

/**
 * Hands out one PermissionChecker per permission type (1 float window, 5 notification access,
 * 8 usage access, 9 notifications, 15 all-files access).
 */
public final class PermissionManager {
    private static volatile PermissionManager instance;

    private final SparseArray<PermissionChecker> permissions = new SparseArray<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public synchronized PermissionChecker getPermission(int type) {
        PermissionChecker permission = permissions.get(type);
        if (permission == null) {
            permission = new PermissionChecker(type);
            permissions.put(type, permission);
        }
        return permission;
    }
}
