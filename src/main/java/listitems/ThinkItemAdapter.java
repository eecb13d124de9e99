package listitems;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows a ThinkList shows, in order.
 */
public class ThinkItemAdapter {
    public final List<ThinkItem> items;

    public ThinkItemAdapter(List<? extends ThinkItem> items) {
        this.items = new ArrayList<>(items);
    }
}
