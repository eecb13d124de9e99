package permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.applovin.exoplayer2.m.q_2;

import java.util.HashSet;

import common.Logger;

import guide.PermissionGuideParam;

/**
 * One ROM's way to check and ask for the special permissions (by type: 1 float window,
 * 4 anti-killed, 5 notification access, 8 usage access, 9 notifications, 15 all files...).
 */
public abstract class BasePermissionUtil {
    public static final Logger logger = Logger.create(BasePermissionUtil.class);

    /** The types this ROM has a switch for. */
    public abstract HashSet getPermissionTypes();

    /** 1 granted, 0 not granted, -1 unknown. */
    public abstract int checkPermission(int permissionType, Context context);

    /**
     * The types a ROM doesn't handle itself: notification access opens its settings page with the
     * animated guide; the others go to the system's own settings screens.
     */
    public void requestPermission(Activity activity, PermissionGuideParam permissionGuideParam) {
        if (permissionGuideParam.type == 5) {
            new q_2(12, this, activity).run();
            return;
        }
        PermissionManager.getInstance().getPermission(permissionGuideParam.type).request(activity);
    }

    /** The WindowManager.LayoutParams.type of the guide's floating tip. */
    @SuppressWarnings("deprecation")
    public int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }
}
