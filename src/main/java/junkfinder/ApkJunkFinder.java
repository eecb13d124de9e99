package junkfinder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import junkcore.JunkFinderWithPattern;

import junkmodel.JunkCategory;
import junkmodel.JunkItem;

import junkutil.JunkCleanUtils;

/**
 * Finds APK files. An APK whose app is already installed is checked for cleaning; others are
 * listed unchecked.
 */
public class ApkJunkFinder extends JunkFinderWithPattern {
    public final Context context;

    public ApkJunkFinder(Context context) {
        super(JunkCategory.TYPE_APK_FILES, ".apk");
        this.context = context.getApplicationContext();
    }

    @Override
    public JunkItem createItem(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        String title = file.getName();
        boolean installed = false;
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = file.getAbsolutePath();
            info.applicationInfo.publicSourceDir = file.getAbsolutePath();
            CharSequence label = info.applicationInfo.loadLabel(pm);
            if (label != null) {
                title = label.toString();
            }
            installed = JunkCleanUtils.isInstalled(pm, info.packageName);
        }
        JunkItem item = new JunkItem(type, title);
        item.packageName = info == null ? null : info.packageName;
        item.paths.add(file.getAbsolutePath());
        item.size = file.length();
        item.checked = installed;
        return item;
    }
}
