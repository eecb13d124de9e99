package breakinui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import breakinmodel.BreakInAlertItem;

import clean.master.battery.antivirus.ora.R;

import java.util.List;

import ora.lib.applock.ui.activity.BreakInAlertListActivity;

import timeutil.TimeUtils;

/**
 * The newest break-in reports (up to 10), one line each; "more" opens the whole list.
 */
public class BreakInAlertsPanel extends LinearLayout {

    public BreakInAlertsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(Data data) {
        removeAllViews();
        for (BreakInAlertItem item : data.items) {
            TextView line = new TextView(getContext());
            line.setText(item.appName + "  " + TimeUtils.formatTime(getContext(), item.record.timestamp));
            addView(line);
        }
        if (data.hasMore) {
            TextView more = new TextView(getContext());
            more.setText(R.string.more);
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), BreakInAlertListActivity.class));
                }
            });
            addView(more);
        }
    }

    /** The reports to show, and whether there are more than those. */
    public static final class Data {
        public List<BreakInAlertItem> items;
        public boolean hasMore;
    }
}
