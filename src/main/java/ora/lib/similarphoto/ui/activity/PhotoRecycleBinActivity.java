package ora.lib.similarphoto.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import base.BaseActivity;
import clean.master.battery.antivirus.ora.R;
import iab.IabStateNames;
import imageloader.ImageLoader;
import mvp.PresenterBinding;
import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.similarphoto.model.RecycledPhoto;
import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;
import storage.StorageUtils;
import to.RecycleBinView;

/**
 * The photo recycle bin: photos cleaned from similar photos during the last 7 days; the checked
 * ones can be restored to where they were or deleted for good.
 */
@PresenterBinding(PhotoRecycleBinPresenter.class)
public class PhotoRecycleBinActivity extends BaseActivity<PhotoRecycleBinPresenter> implements RecycleBinView {
    public static final String RESTORE_DIALOG_TAG = "restore_photos_progress_dialog";

    public final List<RecycledPhoto> photos = new ArrayList<>();
    public final Set<RecycledPhoto> selected = new HashSet<>();
    public final PhotoAdapter adapter = new PhotoAdapter();
    public View emptyView;
    public View deleteButton;
    public View restoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_recycle_bin);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure().setTitle(R.string.title_recycle_bin).setBackClickListener(v -> finish()).apply();
        ThinkRecyclerView recyclerView = findViewById(R.id.trv_recycled_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.rl_empty_view);
        ((android.widget.TextView) findViewById(R.id.tv_empty_msg)).setText(R.string.no_recoverable_files);
        ((android.widget.TextView) findViewById(R.id.tv_tip)).setText(R.string.tip_photo_recycle_bin);
        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);
        deleteButton.setOnClickListener(v -> new ConfirmDeleteDialogFragment().showSafely(this, "ConfirmDeleteDialogFragment"));
        restoreButton.setOnClickListener(v -> getPresenter().restorePhotos(new HashSet<>(selected)));
        updateButtons();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRecycledPhotos(List<RecycledPhoto> recycledPhotos) {
        photos.clear();
        photos.addAll(recycledPhotos);
        selected.retainAll(photos);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        updateButtons();
    }

    @Override
    public void showRestoreStart(int totalCount, String taskName) {
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getString(R.string.restoring);
        parameter.total = totalCount;
        parameter.indeterminate = totalCount <= 0;
        parameter.cancelable = false;
        parameter.tag = taskName;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        dialog.setArguments(args);
        showDialogFragment(dialog, RESTORE_DIALOG_TAG);
    }

    @Override
    public void showRestoreProgress(int finishedCount) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(RESTORE_DIALOG_TAG);
        if (dialog != null) {
            dialog.params.progress = finishedCount;
            dialog.refreshViews();
        }
    }

    @Override
    public void showRestoreComplete() {
        dismissDialogFragment(RESTORE_DIALOG_TAG);
        selected.clear();
        Toast.makeText(this, R.string.toast_photos_restored, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteComplete(int deletedCount) {
        selected.clear();
        Toast.makeText(this, getResources().getQuantityString(R.plurals.toast_photos_deleted, deletedCount, deletedCount),
                Toast.LENGTH_SHORT).show();
    }

    public void updateButtons() {
        deleteButton.setEnabled(!selected.isEmpty());
        restoreButton.setEnabled(!selected.isEmpty());
    }

    /**
     * Asks before the checked photos are deleted for good.
     */
    public static class ConfirmDeleteDialogFragment extends ThinkDialogFragment<PhotoRecycleBinActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                PhotoRecycleBinActivity activity = (PhotoRecycleBinActivity) getActivity();
                if (activity != null) {
                    activity.getPresenter().deletePhotos(new HashSet<>(activity.selected));
                }
            });
            return builder.create();
        }
    }

    /**
     * One cell per recycled photo, its file read from the bin folder.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        @Override
        public int getItemCount() {
            return photos.size();
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoViewHolder(IabStateNames.inflate(parent, R.layout.grid_item_recycled_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            RecycledPhoto photo = photos.get(position);
            ImageLoader.with(PhotoRecycleBinActivity.this)
                    .load(new File(StorageUtils.getRecycledPhotoDir(PhotoRecycleBinActivity.this), photo.uuid)).into(holder.photoImage);
            holder.checkBox.setChecked(selected.contains(photo));
            holder.itemView.setOnClickListener(v -> {
                if (!selected.remove(photo)) {
                    selected.add(photo);
                }
                holder.checkBox.setChecked(selected.contains(photo));
                updateButtons();
            });
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder {
            public final ImageView photoImage;
            public final ImageCheckBox checkBox;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                photoImage = itemView.findViewById(R.id.iv_photo);
                checkBox = itemView.findViewById(R.id.cb_select);
            }
        }
    }
}
