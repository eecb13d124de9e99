package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import manager.NotificationCleanManager;

/**
 * Swiping a junk notification sideways deletes it.
 */
public final class JunkNotificationTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final JunkNotificationAdapter adapter;

    public JunkNotificationTouchCallback(JunkNotificationAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof JunkNotificationAdapter.NotificationViewHolder ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        long id = adapter.getNotificationId(viewHolder.getAdapterPosition());
        // The manager posts a change event, and the screen reloads the list from it.
        if (id < 0 || !NotificationCleanManager.getInstance(adapter.context).deleteJunkNotification(id)) {
            adapter.notifyItemChanged(viewHolder.getAdapterPosition());
            return;
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new notificationevents.NotificationCleanedEvent());
    }
}
