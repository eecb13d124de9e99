package emptyfolderadapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tk.EmptyFolder;

import utils.DensityUtils;

/**
 * The paths of the found empty folders, one row each.
 */
public final class EmptyFolderAdapter extends RecyclerView.Adapter<EmptyFolderAdapter.PathViewHolder> {
    public List<EmptyFolder> folders;

    @Override
    public final int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @NonNull
    @Override
    public final PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = DensityUtils.dpToPx(parent.getContext(), 12);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PathViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        holder.pathText.setText(folders.get(position).path);
    }

    public static final class PathViewHolder extends RecyclerView.ViewHolder {
        public final TextView pathText;

        public PathViewHolder(TextView itemView) {
            super(itemView);
            pathText = itemView;
        }
    }
}
