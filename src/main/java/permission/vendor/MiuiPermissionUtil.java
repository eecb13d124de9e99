/*
 * Handles MIUI devices in the permission guide. getPermissionTypes lists the numeric permission
 * types this vendor covers. checkPermission reports the state of a type as 1 or 0 where it is read
 * here, and as -1 otherwise. requestPermission sends each guide param's type to a helper run on
 * the spot, a guide dialog activity or the MIUI permission editor, and passes any other type to
 * BasePermissionUtil. Two static helpers open the MIUI per-app permission editor and the system
 * accessibility toggle page. The editor helper also schedules follow-up work on the main thread
 * once the screen has started.
 */
package permission.vendor;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.m.q_2;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

import action.PermissionAction;
import guide.PermissionGuideParam;
import guide.PermissionGuideController;
import common.Logger;
import permission.BasePermissionUtil;
import permission.PermissionGuideManager;
import permission.PermissionHelper;
import task.PermissionTask;
import utils.DeviceUtils;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * 国内很多定制型安卓手机中有定制的权限页面，可以在其中引导用户打开权限开关.
 */
public final class MiuiPermissionUtil extends BasePermissionUtil {
    public static final Logger logger = Logger.create(MiuiPermissionUtil.class);

    public MiuiPermissionUtil() {
    }

    /**
     * Picks the editor screen by the MIUI UI version property. The values v6 and v7, in any letter
     * case, get AppPermissionsEditorActivity, and every other value gets
     * PermissionsEditorActivity. Both go to com.miui.securitycenter with this app's package in
     * extra_pkgname. The property is read up to twice.
     */
    public static void openPermissionEditor(Activity activity, int requestCode) {
        Intent intent;
        if ("v6".equalsIgnoreCase(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"))
                || "v7".equalsIgnoreCase(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"))) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        } else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        }
        try {
            // If the screen can't be started, the exception is only logged and no delayed
            // ExitClickListener is posted. The follow-up with requestCode therefore runs only
            // after a successful launch, 200 ms later on the main looper.
            activity.startActivity(intent);
            // 打开MIUI权限管理界面后，延迟执行后续任务
            new Handler(Looper.getMainLooper()).postDelayed(new ExitClickListener(activity, requestCode, 0), 200L);
        } catch (Exception e) {
            logger.d(null, e);
        }
    }

    /**
     * 打开系统设置中本应用的无障碍服务开关页面，并显示引导对话框.
     */
    public static void openAccessibilityGuide(Activity activity) {
        // The stock Settings activity is targeted with :android:show_fragment, so it opens
        // directly on ToggleAccessibilityServicePreferenceFragment with no headers.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        String packageName = activity.getPackageName();
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings");
        intent.setComponent(componentName);
        intent.putExtra(":android:show_fragment_short_title", 0);
        // This 0 does not reach Settings: the later putExtra with the same key replaces it with
        // the bundle built below.
        intent.putExtra(":android:show_fragment_args", 0);
        intent.putExtra(":android:show_fragment_title", 0);
        intent.putExtra(":android:no_headers", true);
        intent.putExtra("setting:ui_options", 1);
        Bundle bundle = new Bundle();
        bundle.putString("summary", null);
        // The switch is titled with the app's name, as the permission guides
        // give it.
        bundle.putString("title", PermissionGuideController.getInstance().getConfig().getAppName());
        // 开关的Key
        bundle.putString("preference_key", packageName + "/" + null);
        ComponentName appComponent = new ComponentName(packageName, null);
        bundle.putParcelable("component_name", appComponent);
        bundle.putBoolean("checked", false);
        intent.putExtra(":android:show_fragment", "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        intent.putExtra(":android:show_fragment_args", bundle);
        // Unlike openPermissionEditor, this startActivity is not wrapped in a try block. If it
        // throws, the exception goes to the caller and the guide dialog below is never started.
        activity.startActivity(intent);
        // The guide dialog starts right after the settings page, using the enable-option message
        // and the open-service button text.
        CommonAnimGuideEnableDialogActivity.showGuide(activity, false,
                activity.getString(R.string.dialog_msg_single_option_enable),
                activity.getString(R.string.text_open_service));
    }

    @Override
    public final HashSet getPermissionTypes() {
        // Types 10, 4, 2, 6, 1, 11, 8, 5, 9, 13, 3 and 14 are always listed. Type 15 is added only
        // when PermissionHelper.isType15Supported() is true. A HashSet is returned, so the
        // insertion order carries no meaning.
        HashSet set = new HashSet();
        set.add(10);
        set.add(4);
        set.add(2);
        set.add(6);
        set.add(1);
        set.add(11);
        set.add(8);
        set.add(5);
        set.add(9);
        set.add(13);
        set.add(3);
        set.add(14);
        if (PermissionHelper.isType15Supported()) {
            set.add(15);
        }
        return set;
    }

    @Override
    public final int checkPermission(int permissionType, Context context) {
        // Only the type 10 branch changes value from -1. A null AppOpsManager or a failing
        // reflective call therefore yields -1, not 0.
        int value = -1;
        if (permissionType == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (permissionType == 8) {
            return PermissionHelper.checkType8(context);
        }
        if (permissionType == 9) {
            return PermissionHelper.checkType9(context);
        }
        if (permissionType == 5) {
            return PermissionHelper.checkType5(context);
        }
        if (permissionType == 10) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            if (appOpsManager != null) {
                try {
                    Class clazz = appOpsManager.getClass();
                    Class[] argsClass = {int.class, int.class, String.class};
                    // checkOpNoThrow is found by name with (int, int, String) parameters and
                    // invoked for this process's uid and package. A null result or any mode other
                    // than MODE_ALLOWED gives 0.
                    Method method = clazz.getMethod("checkOpNoThrow", argsClass);
                    // 通过反射调用 checkOpNoThrow 检查 op 10021，MODE_ALLOWED 为 0
                    Integer mode = ((Integer) method.invoke(appOpsManager, 10021, Process.myUid(), context.getPackageName()));
                    if (mode != null && mode.intValue() == AppOpsManager.MODE_ALLOWED) {
                        value = 1;
                    } else {
                        value = 0;
                    }
                } catch (Exception e) {
                    logger.d(null, e);
                }
            }
            return value;
        }
        if (permissionType == 15) {
            return PermissionHelper.checkType15();
        }
        // Listed types with no branch above (4, 2, 6, 11, 13, 3 and 14) and any unlisted type end
        // here with -1.
        return -1;
    }

    @Override
    public final void requestPermission(Activity activity, PermissionGuideParam permissionGuideParam) {
        // Each branch builds its helper from an integer code, this util and the activity, then
        // calls run() directly. The work therefore happens synchronously on the caller's thread
        // rather than being posted.
        int permissionType = permissionGuideParam.type;
        if (permissionType == 1) {
            // Types 1, 3, 4 and 14 cast the activity to FragmentActivity. Callers must pass one
            // for these types, or a ClassCastException is thrown.
            new MiuiGuideRunnable(this, (FragmentActivity) activity, 0).run();
        } else if (permissionType == 4) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // Below Android 8.0 (O) the older anti-killed guide dialog activity is started; from O
            // on, the MIUI one is started.
            fragmentActivity.startActivity(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                    new Intent(fragmentActivity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class)
                    : new Intent(fragmentActivity, MiuiAntiKilledGuideDialogActivity.class));
        } else if (permissionType == 2) {
            new q_2(13, this, activity).run();
        } else if (permissionType == 6) {
            new androidx.constraintlayout.motion.widget.a_2(10, this, activity).run();
        } else if (permissionType == 9) {
            new androidx.browser.trusted.h_2(10, this, activity).run();
        } else if (permissionType == 10) {
            new PermissionTask(6, this, activity).run();
        } else if (permissionType == 11) {
            new PermissionAction(10, this, activity).run();
        } else if (permissionType == 13) {
            new androidx.core.content.res.a_2(7, this, activity).run();
        } else if (permissionType == 3) {
            new MiuiGuideRunnable(this, (FragmentActivity) activity, 1).run();
        } else if (permissionType == 14) {
            // Request code 38 is handed on to the delayed ExitClickListener that
            // openPermissionEditor posts.
            openPermissionEditor((FragmentActivity) activity, 38);
        } else {
            // Listed types 5, 8 and 15, and any type not listed, go to the base class.
            super.requestPermission(activity, permissionGuideParam);
        }
    }
}
