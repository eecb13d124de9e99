package scanner;

import android.util.ArrayMap;

/**
 * File type of each known extension, as the big-files type filter numbers them: 1 image, 2 video,
 * 3 audio, 4 document, 5 archive, 6 APK. Other extensions are type 7.
 */
public final class ScanFilters {
    public static final int TYPE_OTHER = 7;

    public static final ArrayMap<String, Integer> filters = new ArrayMap<>();

    static {
        put(1, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
        put(2, "mp4", "mkv", "avi", "mov", "3gp", "webm", "wmv", "flv", "m4v", "ts");
        put(3, "mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma", "opus");
        put(4, "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "csv", "epub");
        put(5, "zip", "rar", "7z", "tar", "gz", "bz2", "xz");
        put(6, "apk", "xapk", "apks");
    }

    private ScanFilters() {
    }

    private static void put(int type, String... extensions) {
        for (String extension : extensions) {
            filters.put(extension, type);
        }
    }

    /** Type of a file name by its extension, case-insensitive. */
    public static int getType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return TYPE_OTHER;
        }
        Integer type = filters.get(fileName.substring(dot + 1).toLowerCase());
        return type == null ? TYPE_OTHER : type;
    }
}
