package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose selection state is reported to a listener: active is set once the screen takes
 * the list into selection use, and stateListener hears of every change.
 */
public abstract class StatefulAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean active;
    public StateListener stateListener;

    public interface StateListener {
        void onStateChanged();
    }

    public final void notifyStateChanged() {
        if (stateListener != null) {
            stateListener.onStateChanged();
        }
    }
}
