package groupholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one item inside an expandable group.
 */
public abstract class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
