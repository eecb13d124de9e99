package junkmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a junk scan found, one category per type in the order JunkCategory numbers them.
 */
public class JunkScanResult {
    public final List<JunkCategory> categories = new ArrayList<>();

    public JunkScanResult() {
        for (int type = 0; type < JunkCategory.TYPE_COUNT; type++) {
            categories.add(new JunkCategory(type));
        }
    }

    public final JunkCategory getCategory(int type) {
        return categories.get(type);
    }

    public final long getTotalSize() {
        long size = 0;
        for (JunkCategory category : categories) {
            size += category.getSize();
        }
        return size;
    }

    public final long getCheckedSize() {
        long size = 0;
        for (JunkCategory category : categories) {
            size += category.getCheckedSize();
        }
        return size;
    }

    public final List<JunkItem> getCheckedItems() {
        List<JunkItem> items = new ArrayList<>();
        for (JunkCategory category : categories) {
            for (JunkItem item : category.items) {
                if (item.checked) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
