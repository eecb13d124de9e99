package whatsapp;

import android.os.Environment;

import cleanermodel.FileCategory;

import common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;

import scanresult.ResultData;

/**
 * Walks WhatsApp's folders on shared storage (the path lists of WhatsAppCleanerDeveloperActivity)
 * and sorts the files by kind: junk (trash, shared, thumbnails, stickers...), images, videos,
 * voice notes, audio and documents. Hidden ".nomedia" markers are left out.
 */
public final class WhatsAppJunkScanner {
    public static final Logger LOG = Logger.create(WhatsAppJunkScanner.class);

    private WhatsAppJunkScanner() {
    }

    public static ResultData scan(File root) {
        ArrayList<FileCategory> categories = new ArrayList<>();
        List<List<String>> dirs = new ArrayList<>();
        dirs.add(WhatsAppCleanerDeveloperActivity.allDirs);
        dirs.add(WhatsAppCleanerDeveloperActivity.imageDirs);
        dirs.add(WhatsAppCleanerDeveloperActivity.videoDirs);
        dirs.add(WhatsAppCleanerDeveloperActivity.voiceNoteDirs);
        dirs.add(WhatsAppCleanerDeveloperActivity.audioDirs);
        dirs.add(WhatsAppCleanerDeveloperActivity.documentDirs);
        for (int type = 0; type < dirs.size(); type++) {
            FileCategory category = new FileCategory(type);
            for (String dir : dirs.get(type)) {
                collect(new File(root, dir), category);
            }
            categories.add(category);
        }
        return new ResultData(categories);
    }

    public static ResultData scan() {
        return scan(Environment.getExternalStorageDirectory());
    }

    private static void collect(File file, FileCategory category) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collect(child, category);
                }
            }
        } else if (file.isFile() && !".nomedia".equals(file.getName())) {
            category.add(new FileInfo(file, category.type));
        }
    }
}
