package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import item.RecycleBinItem;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import manager.RecycleBinManager;

import ora.lib.whatsappcleaner.ui.CheckableImageView;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;
import ora.lib.whatsappcleaner.ui.view.ImageFrameLayout;

/**
 * The recycle bin grid: a thumbnail opens the preview, the check mark adds the file's id to
 * checkedItems.
 */
public final class RecycledFilesAdapter extends RecyclerView.Adapter<RecycledFilesAdapter.FileViewHolder> {
    public interface Listener {
    }

    public final List<RecycleBinItem> items;
    public final HashSet<Long> checkedItems = new HashSet<>();
    public Listener listener;

    public RecycledFilesAdapter(List<RecycleBinItem> items) {
        this.items = items;
    }

    public final void refresh() {
        checkedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_recycled_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        RecycleBinItem item = items.get(position);
        Context context = holder.itemView.getContext();
        File file = RecycleBinManager.getRecycledFile(context, item.file.uuid);
        ImageLoader.with(context).load(file).into(holder.imageFrame.imageView);
        holder.imageFrame.playIcon.setVisibility(item.file.type == 2 ? View.VISIBLE : View.GONE);
        holder.imageFrame.sizeText.setText(FileSizeFormatter.format(1, file.length()));
        boolean checked = checkedItems.contains(item.file.id);
        holder.checkView.setChecked(checked);
        holder.imageFrame.maskView.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.checkView.setOnClickListener(v -> {
            if (!checkedItems.remove(item.file.id)) {
                checkedItems.add(item.file.id);
            }
            notifyItemChanged(holder.getAdapterPosition());
            if (context instanceof FileRecycleBinActivity) {
                ((FileRecycleBinActivity) context).updateButtons();
            }
        });
        holder.imageFrame.setOnClickListener(v -> {
            Intent intent = new Intent(context, RecycledFilePreviewActivity.class);
            intent.putExtra("recycled_photo_uuid", item.file.uuid);
            context.startActivity(intent);
        });
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageFrameLayout imageFrame;
        public final CheckableImageView checkView;

        public FileViewHolder(View itemView) {
            super(itemView);
            imageFrame = itemView.findViewById(R.id.ifl_image);
            checkView = itemView.findViewById(R.id.iv_check);
        }
    }
}
