package junkmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the junk list, with its items; its check box is checked, unchecked or partly checked
 * from its items.
 */
public class JunkCategory {
    public static final int TYPE_APP_CACHE = 0;
    public static final int TYPE_RESIDUAL_FILES = 1;
    public static final int TYPE_APK_FILES = 2;
    public static final int TYPE_TEMP_FILES = 3;
    public static final int TYPE_LOG_FILES = 4;
    public static final int TYPE_COUNT = 5;

    public final int type;
    public final List<JunkItem> items = new ArrayList<>();
    public boolean expanded;

    public JunkCategory(int type) {
        this.type = type;
    }

    public final long getSize() {
        long size = 0;
        for (JunkItem item : items) {
            size += item.size;
        }
        return size;
    }

    public final long getCheckedSize() {
        long size = 0;
        for (JunkItem item : items) {
            if (item.checked) {
                size += item.size;
            }
        }
        return size;
    }

    /** 1 all items checked, 2 none (or no items), 3 some: PartialCheckBox's states. */
    public final int getCheckState() {
        int checked = 0;
        for (JunkItem item : items) {
            if (item.checked) {
                checked++;
            }
        }
        if (checked == 0) {
            return 2;
        }
        return checked == items.size() ? 1 : 3;
    }
}
