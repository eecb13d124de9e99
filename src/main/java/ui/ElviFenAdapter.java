package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import format.FileSizeFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ora.lib.bigfiles.model.FileInfo;

import recycler.StatefulAdapter;

import uiutils.UiUtils;

/**
 * The found big files: allFiles holds the scan result, shownFiles those of the chosen type
 * (filter 0 = every type) and selectedFiles the checked ones.
 */
public final class ElviFenAdapter extends StatefulAdapter<ElviFenAdapter.FileViewHolder> implements ThinkRecyclerView.b_2 {
    public final Context context;
    public List<FileInfo> allFiles;
    public List<FileInfo> shownFiles;
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();
    public int filter;
    public Callback callback;

    public interface Callback {
        /** A row, not its check box, was clicked. */
        void onFileClicked(FileInfo fileInfo);
    }

    public ElviFenAdapter(Context context) {
        this.context = context;
    }

    /** Shows the files of the given type; checked files that are hidden get unchecked. */
    public final void applyFilter(int type) {
        if (allFiles == null) {
            return;
        }
        ArrayList<FileInfo> files = new ArrayList<>();
        for (FileInfo info : allFiles) {
            if (type == 0 || info.type == type) {
                files.add(info);
            }
        }
        shownFiles = files;
        selectedFiles.retainAll(files);
    }

    public final void setFilterType(int type) {
        filter = type;
        applyFilter(type);
        notifyDataSetChanged();
    }

    public final void toggleChecked(int position) {
        FileInfo info = shownFiles.get(position);
        if (!selectedFiles.remove(info)) {
            selectedFiles.add(info);
        }
        notifyItemChanged(position);
        notifyStateChanged();
    }

    @Override
    public final int getItemCount() {
        return shownFiles == null ? 0 : shownFiles.size();
    }

    @Override
    public final boolean isEmpty() {
        return getItemCount() == 0;
    }

    @NonNull
    @Override
    public final FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_big_file, parent, false);
        return new FileViewHolder(view, this);
    }

    @Override
    public final void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileInfo info = shownFiles.get(position);
        holder.nameText.setText(info.getDisplayName());
        holder.sizeText.setText(FileSizeFormatter.format(1, info.size));
        holder.dateText.setText(UiUtils.formatDate(context, info.modifiedTime));
        holder.checkBox.setChecked(selectedFiles.contains(info));
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ElviFenAdapter adapter;
        public final TextView nameText;
        public final TextView sizeText;
        public final TextView dateText;
        public final CheckBox checkBox;

        public FileViewHolder(View itemView, ElviFenAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            dateText = itemView.findViewById(R.id.tv_date);
            checkBox = itemView.findViewById(R.id.cb_select);
            checkBox.setOnClickListener(new ViewClickListener(this, 9));
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            if (adapter.callback != null && position >= 0 && position < adapter.getItemCount()) {
                adapter.callback.onFileClicked(adapter.shownFiles.get(position));
            }
        }
    }
}
