package dl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SelectableAdapter;

import clean.master.battery.antivirus.ora.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import imageloader.ImageLoader;

import ora.lib.gameassistant.model.GameApp;

/**
 * The games of the list in a grid; a tap selects or deselects one.
 */
public final class RemoveGameAdapter extends SelectableAdapter<RemoveGameAdapter.ViewHolder> {

    public interface Listener {
        void onItemSelected(long selectSize);
    }

    public final Context context;
    public List<GameApp> apps;
    public final Set<GameApp> selectedGames = new HashSet<>();
    public boolean loaded;
    public OnSelectionChangedListener loadCallback;
    public Listener listener;

    public RemoveGameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_remove_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameApp app = apps.get(position);
        holder.nameView.setText(app.getLabel(context));
        holder.checkBox.setChecked(selectedGames.contains(app));
        ImageLoader.with(context).load(app).into(holder.iconView);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_select);
            checkBox.setClickable(false);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            GameApp app = apps.get(position);
            if (!selectedGames.remove(app)) {
                selectedGames.add(app);
            }
            notifyItemChanged(position);
            if (listener != null) {
                listener.onItemSelected(selectedGames.size());
            }
            if (loadCallback != null) {
                loadCallback.onSelectionChanged();
            }
        }
    }
}
