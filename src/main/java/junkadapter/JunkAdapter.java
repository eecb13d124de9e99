package junkadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.PartialCheckBox;

import java.util.ArrayList;
import java.util.List;

import clean.master.battery.antivirus.ora.R;

import format.FileSizeFormatter;

import junkmodel.JunkCategory;
import junkmodel.JunkItem;
import junkmodel.JunkScanResult;

import listener.ScanActionClickListener;

/**
 * The junk found, by category: a category row (name, size, a check box that is partly checked
 * when some of its items are) opens or closes its items; a click on an item row toggles it
 * (ScanActionClickListener kind 1). The listener hears the size checked after every change.
 */
public class JunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void onCheckedSizeChanged(long checkedSize);
    }

    private static final int VIEW_TYPE_CATEGORY = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    public Listener listener;
    public JunkScanResult scanResult;
    private final List<Object> rows = new ArrayList<>();

    public final void setScanResult(JunkScanResult scanResult) {
        this.scanResult = scanResult;
        refreshRows();
    }

    public final void setItemChecked(JunkItem item, boolean checked) {
        item.checked = checked;
        notifyDataSetChanged();
        notifyCheckedSizeChanged();
    }

    public final void setCategoryChecked(JunkCategory category, boolean checked) {
        for (JunkItem item : category.items) {
            if ((item.flags & JunkItem.FLAG_NEED_USAGE_ACCESS) == 0) {
                item.checked = checked;
            }
        }
        notifyDataSetChanged();
        notifyCheckedSizeChanged();
    }

    public static int getCategoryNameRes(int type) {
        switch (type) {
            case JunkCategory.TYPE_APP_CACHE:
                return R.string.junk_category_app_cache;
            case JunkCategory.TYPE_RESIDUAL_FILES:
                return R.string.junk_category_residual_files;
            case JunkCategory.TYPE_APK_FILES:
                return R.string.junk_category_apk_files;
            case JunkCategory.TYPE_TEMP_FILES:
                return R.string.junk_category_temp_files;
            default:
                return R.string.junk_category_log_files;
        }
    }

    private void notifyCheckedSizeChanged() {
        if (listener != null && scanResult != null) {
            listener.onCheckedSizeChanged(scanResult.getCheckedSize());
        }
    }

    private void refreshRows() {
        rows.clear();
        if (scanResult != null) {
            for (JunkCategory category : scanResult.categories) {
                if (category.items.isEmpty()) {
                    continue;
                }
                rows.add(category);
                if (category.expanded) {
                    rows.addAll(category.items);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof JunkCategory ? VIEW_TYPE_CATEGORY : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_CATEGORY) {
            return new CategoryViewHolder(inflater.inflate(R.layout.list_item_junk_category, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.list_item_junk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CategoryViewHolder) {
            final JunkCategory category = (JunkCategory) rows.get(position);
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.titleView.setText(getCategoryNameRes(category.type));
            holder.sizeView.setText(FileSizeFormatter.format(1, category.getSize()));
            holder.checkBox.setCheckState(category.getCheckState());
            holder.checkBox.setOnClickListener(v -> setCategoryChecked(category, category.getCheckState() != 1));
            holder.itemView.setOnClickListener(v -> {
                category.expanded = !category.expanded;
                refreshRows();
            });
            return;
        }
        JunkItem item = (JunkItem) rows.get(position);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        boolean needUsageAccess = (item.flags & JunkItem.FLAG_NEED_USAGE_ACCESS) != 0;
        holder.titleView.setText(item.title);
        holder.sizeView.setText(needUsageAccess ? "" : FileSizeFormatter.format(1, item.size));
        holder.usageAccessView.setVisibility(needUsageAccess ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(needUsageAccess ? View.GONE : View.VISIBLE);
        holder.checkBox.setCheckState(item.checked ? 1 : 2);
        ScanActionClickListener clickListener = new ScanActionClickListener(this, holder, item, 1);
        holder.itemView.setOnClickListener(clickListener);
        holder.checkBox.setOnClickListener(clickListener);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final PartialCheckBox checkBox;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final PartialCheckBox checkBox;
        public final View usageAccessView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_select);
            usageAccessView = itemView.findViewById(R.id.tv_usage_access);
        }
    }
}
