package permissionui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.ActionClickListener;
import clean.master.battery.antivirus.ora.R;
import imageloader.ImageLoader;
import listitems.TaskItem;
import model.AppIconModel;

/**
 * The apps tab's list; filter keeps the apps whose name contains the search text (null or empty
 * shows all). A tap opens the app's permission screen (ActionClickListener 2).
 */
public final class PermissionAppsAdapter extends RecyclerView.Adapter<PermissionAppsAdapter.ViewHolder> {
    public final Context context;
    public List<TaskItem> allItems = new ArrayList<>();
    public List<TaskItem> items = new ArrayList<>();

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<TaskItem> result = new ArrayList<>();
            String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            for (TaskItem item : allItems) {
                if (text.isEmpty() || item.appName.toLowerCase().contains(text)) {
                    result.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<TaskItem>) results.values;
            notifyDataSetChanged();
        }
    };

    public PermissionAppsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TaskItem> apps) {
        allItems = apps;
        items = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_permission_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskItem item = items.get(position);
        holder.name.setText(item.appName);
        holder.count.setText(context.getResources().getQuantityString(R.plurals.text_sensitive_permissions_count, item.sensitiveCount, item.sensitiveCount));
        ImageLoader.with(context).load(new AppIconModel(item.packageName)).into(holder.icon);
        holder.itemView.setOnClickListener(new ActionClickListener(2, this, item));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView count;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}
