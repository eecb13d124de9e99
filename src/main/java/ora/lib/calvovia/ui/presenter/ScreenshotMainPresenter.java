/*
 * Keeps the main screen's screenshot list and the user's selection, which is a set of ids rather
 * than a flag on each image. getSelectedImages walks images in order and keeps those whose id is
 * in selectedIds, and setSelected edits that set and then tells the bound view. Loading and id
 * collection are submitted to the model's executor, so bindView, which fetches the model, has to
 * run before loadData or collectImageIds.
 */
package ora.lib.calvovia.ui.presenter;

import appbase.AppInstance;

import mvp.BasePresenter;

import mvpview.BaseView;

import collection.CollectionUtils;

import com.applovin.exoplayer2.runnables.MultiTaskRunnable;

import listener.PairSelectionConsumer;
import listener.ScanResultConsumer;

import contract.ScreenshotMainPresenterContract;
import contract.MainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import ora.lib.calvovia.model.ScreenshotImage;

import app.screenshot.ScreenshotManager;

import tasks.CollectTask;

public class ScreenshotMainPresenter extends BasePresenter implements ScreenshotMainPresenterContract {
    public final Vector images = new Vector();
    public final Vector selectedImages = new Vector();


    /**
     * Null until bindView runs.
     */
    public ScreenshotManager screenshotModel;

    // 用户手动勾选过的截屏Id集合
    public final Set<String> selectedIds = Collections.synchronizedSet(new HashSet());

    // 检查是否已经选择
    @Override
    public boolean isSelected(ScreenshotImage image) {
        String id = image.getId();
        return selectedIds.contains(id);
    }

    @Override
    public List<ScreenshotImage> getImages() {
        // This is a read-only view over the Vector, so later changes to images show through it.
        return Collections.unmodifiableList(this.images);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void collectImageIds(final List<ScreenshotImage> imageList) {
        // Collected ids land in this synchronized set from the executor thread, and the same set
        // is passed to the completion task.
        final Set<String> result = Collections.synchronizedSet(new HashSet<>());
        this.screenshotModel.executor.execute(new CollectTask(this.screenshotModel, imageList, new PairSelectionConsumer(result, 3), new MultiTaskRunnable(13, this, result)));
    }

    // 设置勾选状态
    @Override
    public synchronized void setSelected(List<ScreenshotImage> list, boolean checked) {
        for (ScreenshotImage image : list) {
            // Adding an id already present or removing an absent one changes nothing, so repeated
            // calls are harmless.
            if (checked) {
                selectedIds.add(image.getId());
                continue;
            }
            selectedIds.remove(image.getId());
        }

        MainView view = (MainView) this.view;
        // With no view bound, the ids still change but no notification is sent.
        if (view != null) {
            view.onSelectionChanged();
        }
    }

    @Override
    public synchronized ArrayList<ScreenshotImage> getSelectedImages() {
        List<ScreenshotImage> allImages = getImages();
        ArrayList<ScreenshotImage> selectedList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(allImages)) {
            for (ScreenshotImage image : allImages) {
                // For images [a, b, c] and selectedIds {c, a} the result is [a, c], in list order.
                // Ids with no matching image are ignored.
                if (isSelected(image)) {
                    selectedList.add(image);
                }
            }
        }
        return selectedList;
    }

    @Override
    public void bindView(BaseView baseView) {
        MainView view = (MainView) baseView;
        // The model is obtained here, and loadData and collectImageIds both use it, so bindView
        // must run first.
        this.screenshotModel = ScreenshotManager.getInstance(AppInstance.application);
    }

    @Override
    public void loadData() {
        MainView view = (MainView) this.view;
        // With no view bound, the loading indicator is not shown and no scan is submitted.
        if (view == null) {
            return;
        }

        view.showLoading();

        this.screenshotModel.executor.execute(new MultiTaskRunnable(12, this.screenshotModel, new ScanResultConsumer(this, 3)));

    }


}
