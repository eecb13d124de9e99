package adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import data.JunkNotificationCursor;

/**
 * The junk notifications, newest first, under an optional "notification cleaner is on" header.
 * During the clean animation the first cleanedCount rows are already gone from the list.
 */
public final class JunkNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.b_2 {
    public interface Listener {
    }

    public final Context context;
    public Listener listener;
    public JunkNotificationCursor cursor;
    public int cleanedCount;
    public boolean showOpenSuccess;
    public boolean loading;

    public JunkNotificationAdapter(Context context) {
        this.context = context;
    }

    public final void setCursor(JunkNotificationCursor cursor) {
        JunkNotificationCursor old = this.cursor;
        this.cursor = cursor;
        if (old != null && old != cursor) {
            old.close();
        }
    }

    public final void setShowOpenSuccess(boolean showOpenSuccess) {
        this.showOpenSuccess = showOpenSuccess;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final int getHeaderCount() {
        return showOpenSuccess ? 1 : 0;
    }

    public final int getNotificationCount() {
        return cursor == null ? 0 : Math.max(cursor.getCount() - cleanedCount, 0);
    }

    /**
     * The id of the junk notification at the adapter position, or -1 for the header.
     */
    public final long getNotificationId(int position) {
        int index = position - getHeaderCount();
        if (index < 0 || cursor == null || !cursor.moveToPosition(index + cleanedCount)) {
            return -1;
        }
        return cursor.getId();
    }

    @Override
    public boolean isEmpty() {
        return getNotificationCount() == 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getNotificationCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.list_item_junk_notification_header, parent, false));
        }
        return new NotificationViewHolder(inflater.inflate(R.layout.list_item_junk_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).textView.setText(loading ? R.string.text_notification_clean_turning_on : R.string.text_notification_clean_open_success);
            return;
        }
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        if (!cursor.moveToPosition(position - getHeaderCount() + cleanedCount)) {
            return;
        }
        String packageName = cursor.getPackageName();
        viewHolder.titleView.setText(cursor.getTitle());
        viewHolder.contentView.setText(cursor.getContent());
        viewHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(cursor.getPostTime()));
        try {
            viewHolder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            viewHolder.iconView.setImageResource(R.drawable.ic_vector_default_placeholder);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_title);
        }
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView contentView;
        public final TextView timeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
