package cleaneradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

import cleanermodel.FileCategory;

import format.FileSizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The WhatsApp kinds with their file count and size; a tap opens the kind (app.click
 * ViewClickListener case 28).
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public interface Listener {
    }

    private static final int[] TITLES = {R.string.title_whatsapp_junk, R.string.image, R.string.video,
            R.string.title_whatsapp_voice_notes, R.string.audio, R.string.document};

    public List<FileCategory> categories = new ArrayList<>();
    public Listener listener;

    public static int getTitleRes(int type) {
        return TITLES[type];
    }

    public final void setCategories(List<FileCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        FileCategory category = categories.get(position);
        holder.titleView.setText(getTitleRes(category.type));
        holder.countView.setText(String.valueOf(category.files.size()));
        holder.sizeView.setText(FileSizeFormatter.format(1, category.size));
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CategoryAdapter this$0$;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView countView;
        public final TextView sizeView;

        public CategoryViewHolder(CategoryAdapter adapter, View itemView) {
            super(itemView);
            this.this$0$ = adapter;
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_count);
            sizeView = itemView.findViewById(R.id.tv_size);
            itemView.setOnClickListener(new ViewClickListener(this, 28));
        }
    }
}
