package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import clean.master.battery.antivirus.ora.R;
import iab.IabStateNames;
import imageloader.ImageLoader;
import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;
import photomodel.PhotoGroup;
import photomodel.PhotoItem;

/**
 * Groups of similar photos on a grid: per group a full-width title row, then one cell per photo
 * with its check mark; the first photo of a group is the best one. itemCount is set by the screen
 * as the sum of one title row and the photos of each group.
 */
public class SimilarPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_PHOTO = 1;

    /** Told whenever the selection changes: units photos of size bytes are selected. */
    public interface ItemListener {
        void onCheckedChanged(int units, long size, boolean isChecked);
    }

    public final Activity activity;
    public final List<PhotoGroup> groups = new ArrayList<>();
    public int itemCount;
    public boolean scanning;
    public ItemListener listener;

    public SimilarPhotoAdapter(Activity activity) {
        this.activity = activity;
    }

    public int getChildCount(PhotoGroup group) {
        return group.photos.size();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public PhotoGroup getGroup(int index) {
        return groups.get(index);
    }

    /** Recounts the selection and reports it to the listener. */
    public void refreshItems() {
        int units = 0;
        long size = 0;
        for (PhotoGroup group : groups) {
            for (PhotoItem photo : group.items) {
                units++;
                size += photo.size;
            }
        }
        if (listener != null) {
            listener.onCheckedChanged(units, size, true);
        }
    }

    /** Groups are always shown open: redraw them all with their photos. */
    public void expandAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_PHOTO;
    }

    // {group index, photo index or -1 for the title row}.
    private int[] locate(int position) {
        int pos = position;
        for (int i = 0; i < groups.size(); i++) {
            if (pos == 0) {
                return new int[]{i, -1};
            }
            pos--;
            int count = getChildCount(groups.get(i));
            if (pos < count) {
                return new int[]{i, pos};
            }
            pos -= count;
        }
        return new int[]{-1, -1};
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(IabStateNames.inflate(parent, R.layout.list_item_similar_photo_group, parent, false));
        }
        return new PhotoViewHolder(IabStateNames.inflate(parent, R.layout.grid_item_similar_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[0] < 0) {
            return;
        }
        PhotoGroup group = groups.get(location[0]);
        if (location[1] < 0) {
            ((GroupViewHolder) holder).titleText.setText(
                    activity.getString(R.string.title_similar_photo_group, group.photos.size()));
            return;
        }
        int index = location[1];
        PhotoItem photo = group.photos.get(index);
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        ImageLoader.with(activity).load(new File(photo.path)).into(photoHolder.photoImage);
        photoHolder.bestText.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        photoHolder.checkBox.setChecked(group.items.contains(photo));
        photoHolder.checkBox.setOnClickListener(v -> {
            boolean checked = !group.items.contains(photo);
            if (checked) {
                group.items.add(photo);
            } else {
                group.items.remove(photo);
            }
            photoHolder.checkBox.setChecked(checked);
            int units = 0;
            long size = 0;
            for (PhotoGroup g : groups) {
                for (PhotoItem p : g.items) {
                    units++;
                    size += p.size;
                }
            }
            if (listener != null) {
                listener.onCheckedChanged(units, size, checked);
            }
        });
        photoHolder.photoImage.setOnClickListener(v -> SimilarPhotoImageViewActivity.start(activity, group, index));
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoImage;
        public final ImageCheckBox checkBox;
        public final TextView bestText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_photo);
            checkBox = itemView.findViewById(R.id.cb_select);
            bestText = itemView.findViewById(R.id.tv_best);
        }
    }
}
