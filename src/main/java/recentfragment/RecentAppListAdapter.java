package recentfragment;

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
import recentmodel.LaunchRecord;
import usagedata.AppUsageRecord;

/**
 * Rows of a recent apps page: icon, name, and the launch count or the time used.
 */
public final class RecentAppListAdapter extends RecyclerView.Adapter<RecentAppListAdapter.RecordViewHolder> {
    public final boolean launches;
    public List records = new ArrayList<>();

    public RecentAppListAdapter(boolean launches) {
        this.launches = launches;
    }

    public void setRecords(List records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        String packageName;
        if (launches) {
            LaunchRecord record = (LaunchRecord) records.get(position);
            packageName = record.packageName;
            holder.valueView.setText(holder.itemView.getResources().getQuantityString(R.plurals.launch_count, record.launchCount, record.launchCount));
        } else {
            AppUsageRecord record = (AppUsageRecord) records.get(position);
            packageName = record.packageName;
            holder.valueView.setText(DateUtils.formatElapsedTime(record.size / 1000));
        }
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        try {
            holder.nameView.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            holder.iconView.setImageDrawable(pm.getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.nameView.setText(packageName);
            holder.iconView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final TextView valueView;

        RecordViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            valueView = itemView.findViewById(R.id.tv_time);
        }
    }
}
