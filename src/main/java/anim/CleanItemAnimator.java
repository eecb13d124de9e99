package anim;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The clean animation of a list: a removed row slides out to the right while fading.
 */
public final class CleanItemAnimator extends DefaultItemAnimator {
    public CleanItemAnimator() {
        setRemoveDuration(250L);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean result = super.animateRemove(holder);
        holder.itemView.animate().translationX(holder.itemView.getWidth()).setDuration(getRemoveDuration());
        return result;
    }

    @Override
    public void onRemoveFinished(@NonNull RecyclerView.ViewHolder item) {
        item.itemView.setTranslationX(0f);
        super.onRemoveFinished(item);
    }
}
