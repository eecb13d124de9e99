package appinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import clean.master.battery.antivirus.ora.R;
import common.Logger;
import listitems.TaskItem;
import listitems.UsageItem;
import nc.PermissionGroup;
import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;
import ora.lib.permissionmanager.model.PermissionDetail;

/**
 * Reads installed apps and their permissions from the package manager for the permission
 * manager. A permission is sensitive when its protection level is dangerous.
 */
public final class AppInfoLoader {
    public static final Logger logger = Logger.create(AppInfoLoader.class);
    @SuppressLint("StaticFieldLeak")
    private static volatile AppInfoLoader instance;

    public final Context context;

    private AppInfoLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppInfoLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInfoLoader.class) {
                if (instance == null) {
                    instance = new AppInfoLoader(context);
                }
            }
        }
        return instance;
    }

    /** Installed apps other than this one and system apps, with their permission counts. */
    public List<TaskItem> loadApps() {
        PackageManager pm = context.getPackageManager();
        List<TaskItem> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (!isUserApp(info)) {
                continue;
            }
            int count = info.requestedPermissions == null ? 0 : info.requestedPermissions.length;
            int sensitive = 0;
            for (int i = 0; i < count; i++) {
                if (isGranted(info, i) && isSensitive(pm, info.requestedPermissions[i])) {
                    sensitive++;
                }
            }
            apps.add(new TaskItem(info.packageName, String.valueOf(info.applicationInfo.loadLabel(pm)), count, sensitive));
        }
        apps.sort((a, b) -> b.sensitiveCount != a.sensitiveCount ? b.sensitiveCount - a.sensitiveCount : a.appName.compareToIgnoreCase(b.appName));
        return apps;
    }

    /** Each sensitive permission held by an installed app, with the apps that hold it. */
    public List<UsageItem> loadPermissionLabels() {
        PackageManager pm = context.getPackageManager();
        Map<String, UsageItem> labels = new LinkedHashMap<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (!isUserApp(info) || info.requestedPermissions == null) {
                continue;
            }
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                String name = info.requestedPermissions[i];
                if (!isGranted(info, i) || !isSensitive(pm, name)) {
                    continue;
                }
                UsageItem item = labels.get(name);
                if (item == null) {
                    item = new UsageItem(name, getLabel(pm, name));
                    labels.put(name, item);
                }
                item.packageNames.add(info.packageName);
            }
        }
        List<UsageItem> items = new ArrayList<>(labels.values());
        items.sort((a, b) -> b.packageNames.size() - a.packageNames.size());
        return items;
    }

    /**
     * The sensitive and the normal permissions of one app, in that order; an empty group gets
     * its placeholder row. Null when the app is not installed.
     */
    public List<PermissionGroup<String, AppPermissionViewModel>> loadAppPermissions(String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            logger.error("Package not found: " + packageName, e);
            return null;
        }
        List<AppPermissionViewModel> sensitive = new ArrayList<>();
        List<AppPermissionViewModel> normal = new ArrayList<>();
        if (info.requestedPermissions != null) {
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                String name = info.requestedPermissions[i];
                PermissionDetail detail = new PermissionDetail(name, getLabel(pm, name), getDescription(pm, name), isGranted(info, i));
                (isSensitive(pm, name) ? sensitive : normal).add(new AppPermissionViewModel(detail));
            }
        }
        if (sensitive.isEmpty()) {
            sensitive.add(new EmptyAppPermissionViewModel(context.getString(R.string.comment_permission_empty_sensitive), true));
        }
        if (normal.isEmpty()) {
            normal.add(new EmptyAppPermissionViewModel(context.getString(R.string.comment_permission_empty_normal), false));
        }
        List<PermissionGroup<String, AppPermissionViewModel>> groups = new ArrayList<>();
        groups.add(new PermissionGroup<>("sensitive_permission", sensitive));
        groups.add(new PermissionGroup<>("normal_permission", normal));
        return groups;
    }

    private boolean isUserApp(PackageInfo info) {
        return info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && !info.packageName.equals(context.getPackageName());
    }

    private static boolean isGranted(PackageInfo info, int index) {
        return info.requestedPermissionsFlags != null && index < info.requestedPermissionsFlags.length
                && (info.requestedPermissionsFlags[index] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
    }

    private static boolean isSensitive(PackageManager pm, String name) {
        try {
            PermissionInfo permissionInfo = pm.getPermissionInfo(name, 0);
            return permissionInfo.getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String getLabel(PackageManager pm, String name) {
        try {
            return String.valueOf(pm.getPermissionInfo(name, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return name;
        }
    }

    private static String getDescription(PackageManager pm, String name) {
        try {
            CharSequence description = pm.getPermissionInfo(name, 0).loadDescription(pm);
            return description == null ? null : description.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
