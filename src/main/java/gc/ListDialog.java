package gc;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A short list of choices that drops down from the view it is anchored to. Picking one closes the
 * list and tells the listener which item was picked.
 */
public class ListDialog {

    public static class Item {
        public final int id;
        public final String text;

        public Item(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    public final Activity activity;
    public final View anchor;
    public boolean cancelable = true;
    public List<Item> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public ListPopupWindow popupWindow;

    public ListDialog(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        popupWindow = new ListPopupWindow(activity);
        popupWindow.setAnchorView(anchor);
        popupWindow.setModal(cancelable);
        popupWindow.setContentWidth((int) (200 * activity.getResources().getDisplayMetrics().density));
        popupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items.get(position));
            }
        });
        popupWindow.show();
    }
}
