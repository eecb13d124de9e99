package permission;

import permission.vendor.MiuiPermissionUtil;
import permission.vendor.OnePlusPermissionUtil;
import permission.vendor.OppoPermissionUtil;
import permission.vendor.OverlayTypePermissionUtil;
import permission.vendor.SamsungPermissionUtil;
import permission.vendor.VendorPermissionUtil;

import rom.RomUtils;

/**
 * Picks, once, the permission util for this phone's ROM; other ROMs get the generic one.
 */
public final class PermissionGuideManager {
    private static volatile PermissionGuideManager instance;
    private final BasePermissionUtil delegate;

    private PermissionGuideManager() {
        if (RomUtils.isMiui()) {
            delegate = new MiuiPermissionUtil();
        } else if (RomUtils.isOppo()) {
            delegate = new OppoPermissionUtil();
        } else if (RomUtils.isVivo()) {
            delegate = new VendorPermissionUtil();
        } else if (RomUtils.isOnePlus()) {
            delegate = new OnePlusPermissionUtil();
        } else if (RomUtils.isSamsung()) {
            delegate = new SamsungPermissionUtil();
        } else {
            delegate = new OverlayTypePermissionUtil();
        }
    }

    public static PermissionGuideManager getInstance() {
        if (instance == null) {
            synchronized (PermissionGuideManager.class) {
                if (instance == null) {
                    instance = new PermissionGuideManager();
                }
            }
        }
        return instance;
    }

    public BasePermissionUtil getDelegate() {
        return delegate;
    }
}
