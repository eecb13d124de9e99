package groupmodel;

import java.util.List;

/**
 * A titled group of items shown under one header of an expandable list.
 */
public class HeaderItem<T> {
    public final String title;
    public final List<T> items;

    public HeaderItem(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }
}
