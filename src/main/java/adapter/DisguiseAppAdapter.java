package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import applist.BaseAppListAdapter;

import applockui.DisguiseItemListener;

import clean.master.battery.antivirus.ora.R;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import model.DisguiseApp;

/**
 * The disguise lock list: each locked app with its disguise check; a tap goes to itemListener.
 */
public final class DisguiseAppAdapter extends RecyclerView.Adapter<BaseAppListAdapter.AppViewHolder> {
    public List<DisguiseApp> apps = new ArrayList<>();
    public DisguiseItemListener itemListener;

    @NonNull
    @Override
    public BaseAppListAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseAppListAdapter.AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applock_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAppListAdapter.AppViewHolder holder, int position) {
        final DisguiseApp app = apps.get(position);
        holder.labelText.setText(app.label);
        ImageLoader.with(holder.itemView.getContext()).load(new model.AppIconModel(app.packageName)).into(holder.iconView);
        holder.checkBox.setChecked(app.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(app);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }
}
