package dl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;

import imageloader.ImageLoader;

import ora.lib.gameassistant.model.GameApp;

/**
 * Installed apps, each with an Add button that hands it to the listener.
 */
public final class AddGameAdapter extends RecyclerView.Adapter<AddGameAdapter.ViewHolder> {

    public interface Listener {
        void onAddGame(GameApp gameApp);
    }

    public final Context context;
    public ArrayList<GameApp> apps;
    public Listener listener;

    public AddGameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameApp app = apps.get(position);
        holder.nameView.setText(app.getLabel(context));
        ImageLoader.with(context).load(app).into(holder.iconView);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            itemView.findViewById(R.id.btn_add).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position >= 0 && position < getItemCount()) {
                listener.onAddGame(apps.get(position));
            }
        }
    }
}
