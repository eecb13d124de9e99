package ora.lib.antivirus.ui.adapter;

import android.content.Context;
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
import imageloader.ImageLoader;
import model.IgnoredApp;

/**
 * Rows of the antivirus ignore list: icon and label of each ignored app, and its remove button.
 */
public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AppListAdapterListener {
        void onItemClick(IgnoredApp ignoredApp);

        void onRemoveClick(IgnoredApp ignoredApp);
    }

    public final Context context;
    public AppListAdapterListener listener;
    public List<IgnoredApp> apps = new ArrayList<>();
    public List<IgnoredApp> displayedApps = apps;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return displayedApps == null ? 0 : displayedApps.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_threat, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final IgnoredApp app = displayedApps.get(position);
        View view = holder.itemView;
        ImageLoader.with(context).load(app).into((ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.tv_title)).setText(app.label == null ? app.packageName : app.label);
        ((TextView) view.findViewById(R.id.tv_desc)).setText(app.packageName);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(app);
            }
        });
        View remove = view.findViewById(R.id.iv_more);
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveClick(app);
            }
        });
    }
}
