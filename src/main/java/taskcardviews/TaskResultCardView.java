package taskcardviews;

import android.content.Context;
import android.widget.LinearLayout;

import app.click.ViewClickListener;

import taskcards.TaskResultItem;

/**
 * View of one task-result row; a tap on it runs the item's onClickListener
 * (app.click.ViewClickListener#9).
 */
public abstract class TaskResultCardView extends LinearLayout {
    public TaskResultItem item;

    public TaskResultCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setOnClickListener(new ViewClickListener(this, 9));
    }

    public void setData(TaskResultItem item) {
        this.item = item;
    }

    /** Shows the current item. */
    public abstract void refresh();
}
