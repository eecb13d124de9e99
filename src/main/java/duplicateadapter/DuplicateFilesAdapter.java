package duplicateadapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import duplicatemodel.DuplicateGroup;

import format.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import scanner.ScanFilters;

import utils.DensityUtils;

/**
 * The duplicate groups of the chosen file type (0 = every type, else as ScanFilters numbers them),
 * each a header row followed by a checkable row per file. selectedPaths holds the checked files.
 */
public final class DuplicateFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.b_2 {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FILE = 1;

    public List<DuplicateGroup> groups = new ArrayList<>();
    public final HashSet<String> selectedPaths = new HashSet<>();
    public int filterType;
    public Runnable selectionListener;
    private final List<Object> rows = new ArrayList<>();

    public final void setGroups(List<DuplicateGroup> groups) {
        this.groups = groups;
        refresh();
    }

    public final void setFilterType(int type) {
        filterType = type;
        refresh();
    }

    private void refresh() {
        rows.clear();
        HashSet<String> shownPaths = new HashSet<>();
        for (DuplicateGroup group : groups) {
            if (filterType != 0 && ScanFilters.getType(group.files.get(0).getName()) != filterType) {
                continue;
            }
            rows.add(group);
            for (File file : group.files) {
                rows.add(file);
                shownPaths.add(file.getAbsolutePath());
            }
        }
        // Checked files that are no longer shown are unchecked, so only shown files get deleted.
        selectedPaths.retainAll(shownPaths);
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.run();
        }
    }

    @Override
    public final boolean isEmpty() {
        return rows.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return rows.get(position) instanceof DuplicateGroup ? TYPE_HEADER : TYPE_FILE;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int padding = DensityUtils.dpToPx(parent.getContext(), 12);
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(parent.getContext());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, 0, padding, 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final CheckBox checkBox = new CheckBox(parent.getContext());
        TextView pathText = new TextView(parent.getContext());
        row.addView(checkBox);
        row.addView(pathText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                String path = ((File) rows.get(position)).getAbsolutePath();
                if (!selectedPaths.remove(path)) {
                    selectedPaths.add(path);
                }
                notifyItemChanged(position);
                if (selectionListener != null) {
                    selectionListener.run();
                }
            }
        };
        checkBox.setOnClickListener(toggle);
        row.setOnClickListener(toggle);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof DuplicateGroup) {
            DuplicateGroup group = (DuplicateGroup) row;
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.text_duplicate_group,
                    group.files.size(), FileSizeFormatter.format(1, group.size)));
            return;
        }
        File file = (File) row;
        LinearLayout layout = (LinearLayout) holder.itemView;
        ((CheckBox) layout.getChildAt(0)).setChecked(selectedPaths.contains(file.getAbsolutePath()));
        ((TextView) layout.getChildAt(1)).setText(file.getAbsolutePath());
    }
}
