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
 * The games of the game assistant; a tap on one hands it to the listener, a long press offers its
 * removal.
 */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {

    public interface Listener {
        void onGameClicked(GameApp app);

        void onGameLongClicked(GameApp app, int position);
    }

    public final Context context;
    public ArrayList<GameApp> games;
    public Listener listener;

    public GameListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameApp app = games.get(position);
        holder.nameView.setText(app.getLabel(context));
        ImageLoader.with(context).load(app).into(holder.iconView);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position >= 0 && position < getItemCount()) {
                listener.onGameClicked(games.get(position));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (listener == null || position < 0 || position >= getItemCount()) {
                return false;
            }
            listener.onGameLongClicked(games.get(position), position);
            return true;
        }
    }
}
