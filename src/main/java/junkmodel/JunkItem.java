package junkmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the junk list: an app's cache, a leftover folder, an APK or a temp or log file, with
 * the paths that cleaning deletes and their size.
 */
public class JunkItem {
    /** The item's size can't be read until usage access is granted. */
    public static final int FLAG_NEED_USAGE_ACCESS = 1;

    public final int type;
    public final String title;
    public String packageName;
    public final List<String> paths = new ArrayList<>();
    public long size;
    public boolean checked;
    public int flags;

    public JunkItem(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
