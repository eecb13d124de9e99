package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose items the user selects; OnSelectionChangedListener hears of each change.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
