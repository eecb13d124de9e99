package fragments;

import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import clean.master.battery.antivirus.ora.R;
import usagedata.AppUsageRecord;

/**
 * Rows of the app diary pages: icon, app name and time used.
 */
public final class AppUsageListAdapter extends RecyclerView.Adapter<AppUsageListAdapter.UsageViewHolder> {
    public List<AppUsageRecord> records = new ArrayList<>();

    public void setRecords(List<AppUsageRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UsageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UsageViewHolder holder, int position) {
        AppUsageRecord record = records.get(position);
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        try {
            holder.nameView.setText(pm.getApplicationLabel(pm.getApplicationInfo(record.packageName, 0)));
            holder.iconView.setImageDrawable(pm.getApplicationIcon(record.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.nameView.setText(record.packageName);
            holder.iconView.setImageDrawable(null);
        }
        holder.timeView.setText(DateUtils.formatElapsedTime(record.size / 1000));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static final class UsageViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView timeView;

        UsageViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
