package listitems;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One row of a ThinkList. The row knows the id it was built with and, once the list lays it out,
 * its position; a click hands both to the click listener.
 */
public abstract class ThinkItem extends LinearLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }

    public final int itemId;
    public int position;
    public OnItemClickListener itemClickListener;

    public ThinkItem(Context context, int id) {
        super(context);
        this.itemId = id;
        setOnClickListener(this);
    }

    public void setThinkItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, itemId);
        }
    }
}
