package itemlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

/**
 * A list shown in a container: new item lists go to the adapter while the container animates the
 * change with the transition.
 */
public final class ItemListController {
    public final ViewGroup container;
    public final Transition transition = new AutoTransition();
    public final ListAdapter<Object, RecyclerView.ViewHolder> adapter;

    public ItemListController(ViewGroup container, ListAdapter<Object, RecyclerView.ViewHolder> adapter) {
        this.container = container;
        this.adapter = adapter;
    }
}
