package ora.lib.devicestatus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import clean.master.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * A device status card: rows of a title and a value, each row under an id.
 */
public class DeviceInfoCardView extends LinearLayout {
    public final SparseArray<TextView> valueViews = new SparseArray<>();

    public DeviceInfoCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(int id, String title) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int padding = DensityUtils.dpToPx(6f);
        row.setPadding(0, padding, 0, padding);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView valueView = new TextView(getContext());
        valueView.setGravity(Gravity.END);
        valueView.setText("--");
        valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
        row.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        valueViews.put(id, valueView);
    }

    /** Ids without a row are ignored. */
    public void setItemValue(int id, String value) {
        TextView valueView = valueViews.get(id);
        if (valueView != null) {
            valueView.setText(value);
        }
    }
}
