package adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import manager.NotificationCleanManager;

import model.AppConfigInfo;

/**
 * The apps of the notification-clean settings, each with its clean switch; filter narrows the list
 * by label. Switches are disabled while notification clean is off.
 */
public final class NotificationAppsAdapter extends RecyclerView.Adapter<NotificationAppsAdapter.AppViewHolder> {
    public interface Listener {
    }

    public final Context context;
    public Listener listener;
    public List<AppConfigInfo> apps = new ArrayList<>();
    public List<AppConfigInfo> filteredApps = new ArrayList<>();
    public boolean enabled;
    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AppConfigInfo> result = new ArrayList<>();
            String keyword = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
            for (AppConfigInfo app : apps) {
                if (keyword.isEmpty() || app.label.toLowerCase(Locale.ROOT).contains(keyword)) {
                    result.add(app);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredApps = (List<AppConfigInfo>) results.values;
            notifyDataSetChanged();
        }
    };

    public NotificationAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return filteredApps == null ? 0 : filteredApps.size();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        final AppConfigInfo app = filteredApps.get(position);
        holder.nameView.setText(app.label);
        try {
            holder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(app.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageResource(R.drawable.ic_vector_default_placeholder);
        }
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(app.cleanEnabled);
        holder.switchView.setEnabled(enabled);
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            app.cleanEnabled = isChecked;
            NotificationCleanManager.getInstance(context).setAppCleanEnabled(app.packageName, isChecked);
        });
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final SwitchCompat switchView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            switchView = itemView.findViewById(R.id.sw_clean);
        }
    }
}
