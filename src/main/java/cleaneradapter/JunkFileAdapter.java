package cleaneradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * WhatsApp files of one kind, each with a check box; the screen is told of every selection change.
 */
public final class JunkFileAdapter extends RecyclerView.Adapter<JunkFileAdapter.FileViewHolder> {
    public interface Listener {
        void onSelectionChanged();
    }

    public List<FileInfo> files = new ArrayList<>();
    public final HashSet<FileInfo> selected = new HashSet<>();
    public Listener listener;

    public final void setFiles(List<FileInfo> files) {
        this.files = files;
        selected.retainAll(files);
        notifyDataSetChanged();
    }

    public final List<FileInfo> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    public final HashSet<String> getSelectedPaths() {
        HashSet<String> paths = new HashSet<>();
        for (FileInfo file : selected) {
            paths.add(file.path);
        }
        return paths;
    }

    public final long getSelectedSize() {
        long size = 0;
        for (FileInfo file : selected) {
            size += file.size;
        }
        return size;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileInfo file = files.get(position);
        holder.nameView.setText(file.name);
        holder.sizeView.setText(FileSizeFormatter.format(1, file.size));
        ImageLoader.with(holder.itemView.getContext()).load(new File(file.path)).into(holder.iconView);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected.contains(file));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selected.add(file);
            } else {
                selected.remove(file);
            }
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
