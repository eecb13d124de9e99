package listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

/**
 * A row with a title and, once set, a value shown at its end.
 */
public class TextThinkItem extends ThinkItem {
    public final TextView titleView;
    public final TextView valueView;

    public TextThinkItem(Context context, int id, String title) {
        super(context, id);
        LayoutInflater.from(context).inflate(R.layout.th_list_item_text, this, true);
        titleView = findViewById(R.id.th_tv_list_item_text);
        valueView = findViewById(R.id.th_tv_list_item_value);
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
        valueView.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }
}
