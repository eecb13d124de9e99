package ora.lib.similarphoto.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.photo.recyclebin.RecycledPhotoRestoreTask;
import common.Logger;
import common.TaskExecutor;
import mvp.BasePresenter;
import mvpview.BaseView;
import no.RecycleBinStorage;
import ora.lib.similarphoto.model.RecycledPhoto;
import to.RecycleBinView;

/**
 * Lists the photo recycle bin, restores the chosen photos (RecycledPhotoRestoreTask) or deletes
 * them for good.
 */
public class PhotoRecycleBinPresenter extends BasePresenter<RecycleBinView> {
    public static final Logger LOG = Logger.create(PhotoRecycleBinPresenter.class);

    /** Hands the restore task's steps to this presenter's view. */
    public static final class RestoreTaskListener implements RecycledPhotoRestoreTask.Listener {
        public final PhotoRecycleBinPresenter presenter;

        public RestoreTaskListener(PhotoRecycleBinPresenter presenter) {
            this.presenter = presenter;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public RecycleBinStorage storage;

    @Override
    public void bindView(BaseView view) {
        context = view.getContext().getApplicationContext();
        storage = new RecycleBinStorage(context);
        reloadData();
    }

    /** Reads the bin's records again and shows them. */
    public void reloadData() {
        RecycleBinStorage binStorage = storage;
        new Thread(() -> {
            List<RecycledPhoto> photos = binStorage.getRecycledPhotos();
            handler.post(() -> {
                if (view != null) {
                    view.showRecycledPhotos(photos);
                }
            });
        }, "PhotoRecycleBinLoad").start();
    }

    public void restorePhotos(Set<RecycledPhoto> photos) {
        RecycledPhotoRestoreTask task = new RecycledPhotoRestoreTask(context, new HashSet<>(photos));
        task.listener = new RestoreTaskListener(this);
        TaskExecutor.execute(task);
    }

    public void deletePhotos(Set<RecycledPhoto> photos) {
        List<RecycledPhoto> toDelete = new ArrayList<>(photos);
        RecycleBinStorage binStorage = storage;
        new Thread(() -> {
            int deleted = 0;
            for (RecycledPhoto photo : toDelete) {
                if (binStorage.deletePermanently(photo)) {
                    deleted++;
                }
            }
            int count = deleted;
            handler.post(() -> {
                if (view != null) {
                    view.showDeleteComplete(count);
                    reloadData();
                }
            });
        }, "PhotoRecycleBinDelete").start();
    }
}
