/*
 * Builds a two-row grid of four battery info tiles: ids 0 and 1 on the first row and 2 and 3 on
 * the second. Each tile is inflated from a shared item layout and given its icon and title. Its
 * status TextView is kept in a holder stored as the tile's tag, and the tile is stored in
 * infoViews under its id. setInfoStatus later finds the tile by id and writes only the status
 * text.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import java.util.HashMap;

public class BatteryInfoGridView extends LinearLayout {

    /**
     * Raw map from boxed int ids to tile views; both put and get box their int argument, so
     * lookups match.
     */
    public final HashMap infoViews;

    public BatteryInfoGridView(Context context, @Nullable AttributeSet aAttrs) {
        super(context, aAttrs, 0);
        infoViews = new HashMap(4);

        LayoutInflater inflater = LayoutInflater.from(context);

        View contentView = inflater.inflate(R.layout.view_battery_infos, this);
        LinearLayout line_1 = contentView.findViewById(R.id.line_1);
        LinearLayout line_2 = contentView.findViewById(R.id.line_2);
        addInfoItem(inflater, line_1, 0, R.drawable.ic_vector_battery_info_health, context.getString(R.string.title_battery_info_health));
        addInfoItem(inflater, line_1, 1, R.drawable.ic_vector_battery_info_capacity, context.getString(R.string.title_battery_info_capacity));
        addInfoItem(inflater, line_2, 2, R.drawable.ic_vector_battery_info_type, context.getString(R.string.title_battery_info_type));
        addInfoItem(inflater, line_2, 3, R.drawable.ic_vector_battery_info_voltage, context.getString(R.string.title_battery_info_voltage));
    }

    /**
     * Inflating with attachToRoot false and then calling addView gives the tile the row's layout
     * parameters. Reusing an id replaces the map entry, but the earlier tile stays in the row and
     * can no longer be updated.
     */
    public final void addInfoItem(LayoutInflater inflater, LinearLayout line, int id, @DrawableRes int iconRes, String title) {
        View itemView = inflater.inflate(R.layout.view_battery_info_item, line, false);
        ImageView icon = itemView.findViewById(R.id.iv_icon);
        TextView status = itemView.findViewById(R.id.tv_info_status);
        TextView titleView = itemView.findViewById(R.id.tv_info_title);
        icon.setImageResource(iconRes);
        titleView.setText(title);

        line.addView(itemView);
        InfoItemHolder holder = new InfoItemHolder();
        holder.statusView = status;
        itemView.setTag(holder);
        infoViews.put(id, itemView);
    }

    /**
     * An id that no tile was added for is ignored.
     */
    public final void setInfoStatus(int id, String status) {
        View infoItem = (View) infoViews.get(id);
        if (infoItem == null) {
            return;
        }
        InfoItemHolder itemHolder = (InfoItemHolder) infoItem.getTag();
        itemHolder.statusView.setText(status);
    }

    public static final class InfoItemHolder {

        public TextView statusView;
    }
}
