package recyclemodel;

import java.util.List;

import groupmodel.HeaderItem;

/**
 * Recycled screenshots that have the same number of days left before the purge.
 */
public final class RecycledGroup extends HeaderItem<RecycledItem> {
    public final int leftDays;

    public RecycledGroup(String title, List<RecycledItem> items, int leftDays) {
        super(title, items);
        this.leftDays = leftDays;
    }
}
