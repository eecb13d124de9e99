package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of actions anchored to a view; the chosen item goes to the listener.
 */
public final class ActionMenu {

    public interface OnItemClickListener {
        void onItemClick(Item action);
    }

    public static final class Item {
        public final int id;
        public final String title;

        public Item(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    public final Context context;
    public final View anchor;
    public final List<Item> items = new ArrayList<>();
    public OnItemClickListener listener;

    public ActionMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public final void show() {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(0, i, i, items.get(i).title);
        }
        popup.setOnMenuItemClickListener((MenuItem menuItem) -> {
            if (listener != null) {
                listener.onItemClick(items.get(menuItem.getItemId()));
            }
            return true;
        });
        popup.show();
    }
}
