package adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import cursors.HistoryCursor;

/**
 * The visited pages that match the typed URL, with the typed text highlighted in each url. Empty
 * until the first search result arrives.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public interface ItemListener {
        void onItemClick(String url);
    }

    public final Context context;
    public final ItemListener listener;
    public boolean initialLoad;
    public HistoryCursor cursor;
    private String filterText;

    public HistoryAdapter(Context context, ItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setFilterText(String text) {
        filterText = text;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return initialLoad || cursor == null ? 0 : cursor.getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        String url = cursor.getUrl();
        String title = cursor.getTitle();
        holder.url = url;
        holder.titleView.setText(TextUtils.isEmpty(title) ? url : title);
        SpannableString text = new SpannableString(url == null ? "" : url);
        int start = TextUtils.isEmpty(filterText) ? -1 : text.toString().toLowerCase().indexOf(filterText.toLowerCase());
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.browser_highlight)), start,
                    start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.urlView.setText(text);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final TextView urlView;
        public String url;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null && url != null) {
                listener.onItemClick(url);
            }
        }
    }
}
