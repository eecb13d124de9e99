package groupholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Header row of an expandable group; told when its group opens or closes.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void expand();

    public abstract void collapse();
}
