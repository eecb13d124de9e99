package folderscan;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.documentfile.provider.DocumentFile;

import common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tk.EmptyFolder;

import utils.DeviceUtils;

/**
 * Walks shared storage for folders that hold no file at any depth. Only the top-most of them are
 * reported: a folder whose folders are all empty counts once, with everything below it. From
 * Android 11 the Android/data folder can be read only through the document tree the user granted
 * (EmptyFolderSettingsActivity), so it is walked that way when the grant is there. A removable SD
 * card is walked through the tree the user picked for it ("empty_folder" sdcard_top_tree_url).
 */
public final class EmptyFolderFinder {
    public static final Logger LOG = Logger.create(EmptyFolderFinder.class);

    public interface Callback {
        void onFound(EmptyFolder folder);

        boolean isCancelled();
    }

    public static final String ANDROID_DATA_TREE_URI = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    public final Context context;
    public final boolean includeAndroidFolder;
    public final Callback callback;

    /** includeAndroidFolder: whether the storage's Android folder is walked too. */
    public EmptyFolderFinder(Context context, boolean includeAndroidFolder, Callback callback) {
        this.context = context;
        this.includeAndroidFolder = includeAndroidFolder;
        this.callback = callback;
    }

    public final List<EmptyFolder> find() {
        List<EmptyFolder> found = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        File[] entries = root.listFiles();
        if (entries == null) {
            LOG.warn("Can't list " + root);
            return found;
        }
        for (File entry : entries) {
            if (callback.isCancelled()) {
                break;
            }
            if (!entry.isDirectory() || (!includeAndroidFolder && "Android".equals(entry.getName()))) {
                continue;
            }
            if (walk(entry, found)) {
                add(entry, found);
            }
        }
        if (includeAndroidFolder && Build.VERSION.SDK_INT >= 30 && DeviceUtils.hasAndroidDataPermission(context)) {
            DocumentFile dataTree = DocumentFile.fromTreeUri(context, Uri.parse(ANDROID_DATA_TREE_URI));
            if (dataTree != null) {
                walkDocument(dataTree, root.getAbsolutePath() + "/Android/data", found);
            }
        }
        File sdcard = removableStorage(context);
        String sdcardTree = context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE).getString("sdcard_top_tree_url", null);
        DocumentFile sdcardRoot = sdcard == null || sdcardTree == null ? null : DocumentFile.fromTreeUri(context, Uri.parse(sdcardTree));
        if (sdcardRoot != null) {
            for (DocumentFile entry : sdcardRoot.listFiles()) {
                String path = sdcard.getPath() + "/" + entry.getName();
                if (!callback.isCancelled() && entry.isDirectory() && (includeAndroidFolder || !"Android".equals(entry.getName()))
                        && walkDocument(entry, path, found)) {
                    EmptyFolder folder = new EmptyFolder(path, 0);
                    folder.document = entry;
                    found.add(folder);
                    callback.onFound(folder);
                }
            }
        }
        return found;
    }

    /** The top folder of a mounted removable volume (an SD card), or null when there is none. */
    public static File removableStorage(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            for (StorageVolume volume : context.getSystemService(StorageManager.class).getStorageVolumes()) {
                // The directory is null while the volume isn't mounted.
                if (volume.isRemovable() && volume.getDirectory() != null) {
                    return volume.getDirectory();
                }
            }
        }
        return null;
    }

    /** walk() over the granted document tree. */
    private boolean walkDocument(DocumentFile dir, String path, List<EmptyFolder> found) {
        boolean empty = true;
        List<EmptyFolder> emptyChildren = new ArrayList<>();
        for (DocumentFile child : dir.listFiles()) {
            if (callback.isCancelled()) {
                return false;
            }
            String childPath = path + "/" + child.getName();
            if (child.isDirectory() && walkDocument(child, childPath, found)) {
                EmptyFolder folder = new EmptyFolder(childPath, 0);
                folder.document = child;
                emptyChildren.add(folder);
            } else {
                empty = false;
            }
        }
        if (!empty) {
            for (EmptyFolder folder : emptyChildren) {
                found.add(folder);
                callback.onFound(folder);
            }
        }
        return empty;
    }

    /** True when dir holds no file; the empty folders of a folder that isn't empty are added. */
    private boolean walk(File dir, List<EmptyFolder> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            // Unreadable: nothing is known of it, so it is left alone.
            return false;
        }
        boolean empty = true;
        List<File> emptyChildren = new ArrayList<>();
        for (File child : children) {
            if (callback.isCancelled()) {
                return false;
            }
            if (child.isDirectory() && walk(child, found)) {
                emptyChildren.add(child);
            } else {
                empty = false;
            }
        }
        if (!empty) {
            for (File child : emptyChildren) {
                add(child, found);
            }
        }
        return empty;
    }

    private void add(File dir, List<EmptyFolder> found) {
        EmptyFolder folder = new EmptyFolder(dir.getAbsolutePath(), dir.length());
        found.add(folder);
        callback.onFound(folder);
    }
}
