package ora.lib.similarphoto.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import adapters.max.ActionDispatcher;
import common.Logger;
import contract.SimilarPhotosPresenter;
import contract.SimilarPhotosView;
import mvp.BasePresenter;
import mvpview.BaseView;
import photomodel.PhotoGroup;
import photomodel.PhotoItem;
import similarphotocore.PhotoRecycleBinController;
import similarphotocore.SimilarPhotoFinder;

/**
 * Runs the similar-photo scan and the clean on worker threads and reports to the view on the main
 * thread.
 */
public class SimilarPhotoMainPresenter extends BasePresenter<SimilarPhotosView> implements SimilarPhotosPresenter {
    public static final Logger LOG = Logger.create(SimilarPhotoMainPresenter.class);
    public static final String CLEAN_TASK_TAG = "clean_similar_photos";

    /** A scan's progress (isFinished false) or its result (isFinished true). */
    public static final class ScanState {
        public final boolean isFinished;
        public final int progress;
        public final int total;
        public final long totalSize;
        public final List<PhotoGroup> groups;

        public ScanState(boolean isFinished, int progress, int total, long totalSize, List<PhotoGroup> groups) {
            this.isFinished = isFinished;
            this.progress = progress;
            this.total = total;
            this.totalSize = totalSize;
            this.groups = groups;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<PhotoGroup> groups = new ArrayList<>();
    public Context context;
    public SimilarPhotoFinder finder;

    @Override
    public void bindView(BaseView view) {
        context = view.getContext().getApplicationContext();
    }

    @Override
    public void onDestroy() {
        if (finder != null) {
            finder.cancelled = true;
        }
        super.onDestroy();
    }

    @Override
    public void startScan() {
        SimilarPhotosView view = this.view;
        if (view == null || context == null) {
            return;
        }
        view.startScanAnimation();
        SimilarPhotoFinder scanFinder = new SimilarPhotoFinder(context);
        finder = scanFinder;
        ActionDispatcher stateConsumer = new ActionDispatcher(this, 0);
        new Thread(() -> {
            List<PhotoItem> photos = scanFinder.loadPhotos();
            List<PhotoGroup> found = scanFinder.findSimilarPhotos(photos, new SimilarPhotoFinder.Listener() {
                @Override
                public void onProgress(int current, int total) {
                    handler.post(() -> stateConsumer.accept(new ScanState(false, current, total, 0, null)));
                }

                @Override
                public void onGroupsUpdated(List<PhotoGroup> groups) {
                    handler.post(() -> {
                        if (SimilarPhotoMainPresenter.this.view != null) {
                            SimilarPhotoMainPresenter.this.view.onPhotoGroupsUpdated(groups);
                        }
                    });
                }
            });
            handler.post(() -> {
                SimilarPhotosView v = SimilarPhotoMainPresenter.this.view;
                if (found == null) {
                    if (v != null) {
                        v.onScanCancelled();
                    }
                    return;
                }
                groups.clear();
                groups.addAll(found);
                if (v != null) {
                    // The scan is over: the title bar gets its recycle-bin button.
                    v.onScanEmpty();
                }
                stateConsumer.accept(new ScanState(true, 100, 100, getTotalSize(), new ArrayList<>(groups)));
            });
        }, "SimilarPhotoScan").start();
    }

    @Override
    public void deletePhotos(Set<PhotoItem> photos) {
        SimilarPhotosView view = this.view;
        if (view == null || context == null) {
            return;
        }
        List<PhotoItem> toClean = new ArrayList<>(photos);
        view.showCleanProgressDialog(toClean.size(), CLEAN_TASK_TAG);
        PhotoRecycleBinController controller = PhotoRecycleBinController.getInstance(context);
        new Thread(() -> {
            List<PhotoItem> cleaned = new ArrayList<>();
            for (int i = 0; i < toClean.size(); i++) {
                PhotoItem photo = toClean.get(i);
                if (controller.recycle(photo)) {
                    cleaned.add(photo);
                }
                int done = i + 1;
                handler.post(() -> {
                    if (SimilarPhotoMainPresenter.this.view != null) {
                        SimilarPhotoMainPresenter.this.view.updateCleanProgress(done);
                    }
                });
            }
            handler.post(() -> {
                removePhotos(cleaned);
                SimilarPhotosView v = SimilarPhotoMainPresenter.this.view;
                if (v != null) {
                    v.onCleanFinished(new ArrayList<>(groups), cleaned.size(), getTotalSize());
                }
            });
        }, "SimilarPhotoClean").start();
    }

    // Drops the cleaned photos; a group left with fewer than two photos is no longer a group.
    private void removePhotos(List<PhotoItem> cleaned) {
        for (Iterator<PhotoGroup> i = groups.iterator(); i.hasNext(); ) {
            PhotoGroup group = i.next();
            group.photos.removeAll(cleaned);
            group.items.removeAll(cleaned);
            if (group.photos.size() < 2) {
                i.remove();
            }
        }
    }

    private long getTotalSize() {
        long size = 0;
        for (PhotoGroup group : groups) {
            for (PhotoItem photo : group.photos) {
                size += photo.size;
            }
        }
        return size;
    }
}
