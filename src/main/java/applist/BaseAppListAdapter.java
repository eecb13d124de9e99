package applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.HashSet;

import model.LockedApp;

/**
 * A list of apps, each with its icon, label and (when checkable) a check box; tapping a row
 * toggles it in selectedPackages and tells the selection listener.
 */
public class BaseAppListAdapter extends RecyclerView.Adapter<BaseAppListAdapter.AppViewHolder> {
    public final Context context;
    public ArrayList<LockedApp> apps = new ArrayList<>();
    public final HashSet<LockedApp> selectedPackages = new HashSet<>();
    public boolean checkable;
    public ItemHelper itemHelper;
    public SelectionListener selectionListener;

    public BaseAppListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_applock_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AppViewHolder holder, int position) {
        final LockedApp app = apps.get(position);
        holder.labelText.setText(app.label);
        if (itemHelper != null) {
            itemHelper.loadIcon(holder.iconView, app);
        }
        holder.checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedPackages.contains(app));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkable) {
                    return;
                }
                if (!selectedPackages.remove(app)) {
                    selectedPackages.add(app);
                }
                holder.checkBox.setChecked(selectedPackages.contains(app));
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView labelText;
        public final CheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            labelText = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    /** Shows an app's icon in a row. */
    public interface ItemHelper {
        void loadIcon(ImageView imageView, LockedApp app);
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }
}
