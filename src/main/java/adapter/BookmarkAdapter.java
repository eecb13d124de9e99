package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import common.CacheManager;

import java.util.List;
import java.util.Random;

import model.BookmarkItem;

import strings.StringUtils;

/**
 * The bookmarks: favicon (or the title's first letter on the bookmark's own colour), title and
 * url. A tap opens the bookmark, the edit button edits it.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> implements ThinkRecyclerView.b_2 {
    public interface ItemListener {
        void onItemClick(BookmarkItem item);

        void onItemEditClick(BookmarkItem item);
    }

    private static final int[] LETTER_COLORS = {0xFF216EF3, 0xFF2BB673, 0xFFF5A623, 0xFFE94B4B, 0xFF8E5CE6, 0xFF1FB5C9};

    public final Context context;
    public ItemListener listener;
    public List<BookmarkItem> bookmarks;
    /** The letter colour of each bookmark, kept until the bookmark is deleted. */
    private final CacheManager colorCache = new CacheManager("BookmarkFavColorCache");

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookmarkItem item = bookmarks.get(position);
        String title = TextUtils.isEmpty(item.title) ? item.url : item.title;
        holder.titleView.setText(title);
        holder.urlView.setText(item.url);
        if (item.favIcon != null && item.favIcon.length > 0) {
            holder.iconView.setImageBitmap(BitmapFactory.decodeByteArray(item.favIcon, 0, item.favIcon.length));
            holder.iconView.setVisibility(View.VISIBLE);
            holder.letterView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(TextUtils.isEmpty(title) ? "" : title.substring(0, 1).toUpperCase());
            holder.letterView.setBackgroundColor(getLetterColor(item.id));
        }
    }

    private int getLetterColor(long id) {
        String key = StringUtils.concat("BookmarkFavColor_", id);
        int color = colorCache.getInt(context, 0, key);
        if (color == 0) {
            color = LETTER_COLORS[new Random().nextInt(LETTER_COLORS.length)];
            colorCache.putInt(context, color, key);
        }
        return color;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView letterView;
        public final TextView titleView;
        public final TextView urlView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_fav_icon);
            letterView = itemView.findViewById(R.id.tv_fav_letter);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.iv_edit).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            if (view.getId() == R.id.iv_edit) {
                listener.onItemEditClick(bookmarks.get(position));
            } else {
                listener.onItemClick(bookmarks.get(position));
            }
        }
    }
}
