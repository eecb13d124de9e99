package alertlist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import imageloader.ImageLoader;

import java.util.HashMap;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

import timeutil.TimeUtils;

import utils.DeviceUtils;

/**
 * The break-in reports from a cursor: photo, app and time. A tap opens the report; in edit mode it
 * selects it instead (mSelectedItems: report id to photo path).
 */
public final class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.AlertViewHolder> {
    public Cursor mCursor;
    public final HashMap<Long, String> mSelectedItems = new HashMap<>();
    public boolean mInEditMode;
    public SelectionListener mSelectionListener;

    /** Puts a new cursor in and closes the old one. */
    public void swapCursor(Cursor cursor) {
        if (mCursor != null && mCursor != cursor) {
            mCursor.close();
        }
        mCursor = cursor;
    }

    @Override
    public int getItemCount() {
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    /** Selects every report, or none when all were selected. */
    public void toggleSelectAll() {
        boolean selectAll = mSelectedItems.size() < getItemCount();
        mSelectedItems.clear();
        if (selectAll) {
            for (int i = 0; i < getItemCount(); i++) {
                mCursor.moveToPosition(i);
                mSelectedItems.put(mCursor.getLong(mCursor.getColumnIndexOrThrow("_id")),
                        mCursor.getString(mCursor.getColumnIndexOrThrow("photo_path")));
            }
        }
        notifyDataSetChanged();
        if (mSelectionListener != null) {
            mSelectionListener.updateSelection(mSelectedItems);
        }
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_break_in_alert, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        mCursor.moveToPosition(position);
        final long id = mCursor.getLong(mCursor.getColumnIndexOrThrow("_id"));
        final long time = mCursor.getLong(mCursor.getColumnIndexOrThrow("timestamp"));
        final String photoPath = mCursor.getString(mCursor.getColumnIndexOrThrow("photo_path"));
        final String packageName = mCursor.getString(mCursor.getColumnIndexOrThrow("package_name"));
        final Context context = holder.itemView.getContext();
        String appName = packageName == null ? null : DeviceUtils.getAppLabel(context, packageName);
        holder.titleText.setText(appName == null ? String.valueOf(packageName) : appName);
        holder.timeText.setText(TimeUtils.formatTime(context, time));
        if (photoPath != null) {
            ImageLoader.with(context).load(photoPath).into(holder.photoView);
        } else {
            holder.photoView.setImageResource(R.drawable.ic_vector_applock);
        }
        holder.checkBox.setVisibility(mInEditMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(mSelectedItems.containsKey(id));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInEditMode) {
                    if (mSelectedItems.containsKey(id)) {
                        mSelectedItems.remove(id);
                    } else {
                        mSelectedItems.put(id, photoPath);
                    }
                    notifyDataSetChanged();
                    if (mSelectionListener != null) {
                        mSelectionListener.updateSelection(mSelectedItems);
                    }
                    return;
                }
                Intent intent = new Intent(context, BreakInAlertDetailActivity.class);
                intent.putExtra("time", time);
                intent.putExtra("photo_path", photoPath);
                intent.putExtra("package_name", packageName);
                context.startActivity(intent);
            }
        });
    }

    public static final class AlertViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final TextView titleText;
        public final TextView timeText;
        public final CheckBox checkBox;

        public AlertViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    public interface SelectionListener {
        void updateSelection(HashMap selectedKeyIndexMap);
    }
}
