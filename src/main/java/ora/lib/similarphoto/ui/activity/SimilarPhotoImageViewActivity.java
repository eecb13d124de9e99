package ora.lib.similarphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;

import clean.master.battery.antivirus.ora.R;
import holder.DataHolder;
import iab.IabStateNames;
import imageloader.ImageLoader;
import photomodel.PhotoGroup;
import photomodel.PhotoItem;

/**
 * Full-screen pages of one group of similar photos, with a check box that selects the shown photo
 * for cleaning. The similar photos screen redraws its grid when this one returns (request 27).
 */
public class SimilarPhotoImageViewActivity extends AppCompatActivity {
    public static final String KEY_GROUP = "similar_photo://image_view_group";
    public static final String EXTRA_POSITION = "position";
    public static final int REQUEST_CODE = 27;

    public PhotoGroup group;
    public ViewPager2 viewPager;
    public CheckBox selectCheckBox;
    public TitleBar titleBar;

    public static void start(Activity activity, PhotoGroup group, int position) {
        DataHolder.getInstance().put(group, KEY_GROUP);
        Intent intent = new Intent(activity, SimilarPhotoImageViewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = (PhotoGroup) DataHolder.getInstance().get(KEY_GROUP);
        if (group == null || group.photos.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_similar_photo_image_view);
        titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure().setBackClickListener(v -> finish()).apply();
        selectCheckBox = findViewById(R.id.cb_select);
        viewPager = findViewById(R.id.vp_photos);
        ImageAdapter adapter = new ImageAdapter(group);
        adapter.callback = new ImageViewCallback(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        selectCheckBox.setOnClickListener(v -> {
            PhotoItem photo = group.photos.get(viewPager.getCurrentItem());
            if (selectCheckBox.isChecked()) {
                group.items.add(photo);
            } else {
                group.items.remove(photo);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), group.photos.size() - 1));
        viewPager.setCurrentItem(position, false);
        showPage(position);
    }

    private void showPage(int position) {
        titleBar.getConfigure().setTitle((position + 1) + "/" + group.photos.size()).apply();
        selectCheckBox.setChecked(group.items.contains(group.photos.get(position)));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * One page per photo of the group.
     */
    public static final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.PageViewHolder> {
        /** What the pages report to their screen. */
        public interface Callback {
        }

        public final PhotoGroup group;
        public Callback callback;

        public ImageAdapter(PhotoGroup group) {
            this.group = group;
        }

        @Override
        public int getItemCount() {
            return group.photos.size();
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageViewHolder((PhotoView) IabStateNames.inflate(parent, R.layout.page_similar_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            ImageLoader.with(holder.itemView.getContext()).load(new File(group.photos.get(position).path)).into(holder.photoView);
        }

        public static final class PageViewHolder extends RecyclerView.ViewHolder {
            public final PhotoView photoView;

            public PageViewHolder(PhotoView photoView) {
                super(photoView);
                this.photoView = photoView;
            }
        }
    }
}
