/*
 * Holds the recycle bin's items, their groups and the selected file names, and runs load, restore
 * and delete on the screenshot model's executor. Selection is keyed by RecycledItem.fileName.
 * Restore and delete first take a filtered snapshot of the items under the presenter lock. They
 * then hand it to a worker task with a ConcurrentHashMap that the task fills, and post the
 * completion callback to the main thread through onMainThread. removeItems prunes the given names
 * from the items, from every group and from the selection.
 */
package ora.lib.calvovia.ui.presenter;

import android.app.Application;

import androidx.browser.trusted.h_2;

import appbase.AppInstance;

import mvp.BasePresenter;

import mvpview.BaseView;

import collection.CollectionUtils;

import core.MainThread;

import com.applovin.exoplayer2.h.d0_2;

import listener.ScanResultConsumer;
import listener.ScanTimeConsumer;

import contract.ScreenshotRecycleBinPresenterContract;
import contract.RecycleBinView;

import dispatch.ItemsRemovedCallback;

import filters.GroupsLoader;
import filters.ReminderViewBuilder;
import filters.SelectionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import recyclemodel.RecycledGroup;
import recyclemodel.RecycledItem;

import app.screenshot.FileDeleteTask;
import app.screenshot.ScreenshotManager;

public class ScreenshotRecycleBinPresenter extends BasePresenter implements ScreenshotRecycleBinPresenterContract {
    /**
     * This flat list and each group's own item list are separate; removeItems changes both.
     */
    public final Vector<RecycledItem> recycledItems = new Vector();
    public final Vector<RecycledGroup> groups = new Vector();
    public final Set<String> selectedIds = Collections.synchronizedSet(new HashSet());

    public ScreenshotManager model;
    /**
     * Application context taken once at construction, and used by bindView to obtain the model.
     */
    public final Application appContext;

    public ScreenshotRecycleBinPresenter() {
        this.appContext = AppInstance.application;
    }

    @Override
    public void bindView(BaseView baseView) {
        RecycleBinView view = (RecycleBinView) baseView;
        // loadGroups, restoreSelected and deleteSelected all use model, so bindView must run
        // before any of them.
        this.model = ScreenshotManager.getInstance(this.appContext);
    }

    @Override
    public void onStop() {
    }

    @Override
    public List<RecycledItem> getItems() {
        return Collections.unmodifiableList(this.recycledItems);
    }

    @Override
    public List<RecycledGroup> getGroups() {
        return Collections.unmodifiableList(this.groups);
    }

    @Override
    public void loadGroups() {
        // Returns at once, while the loading work runs on the model's executor.
        this.model.executor.execute(new h_2(23, this.model, new GroupsLoader(this)));
    }

    @Override
    public void restoreSelected() {
        List<RecycledItem> selected;
        // Filtering under the same lock as setSelected means the snapshot sees either all or none
        // of a concurrent selection change.
        synchronized (this) {
            selected = CollectionUtils.filter(this.recycledItems, new ReminderViewBuilder(this, 1));
        }
        // Wrapped in a synchronized list because the worker reads it from the executor thread.
        final List<RecycledItem> selectedlist = Collections.synchronizedList(selected);
        final ConcurrentHashMap<String, Integer> result = new ConcurrentHashMap<>();
        // result is shared by the ScanTimeConsumer the worker reports into and by the completion
        // callback, which runs on the main thread.
        this.model.executor.execute(new d0_2(this.model, selectedlist, new ScanTimeConsumer(result, 2), onMainThread(new com.applovin.exoplayer2.b.d0_2(14, this, result)), 1));
    }

    @Override
    public void deleteSelected() {
        List<RecycledItem> selected;
        synchronized (this) {
            selected = CollectionUtils.filter(this.recycledItems, new ReminderViewBuilder(this, 1));
        }
        final List<RecycledItem> itemList = Collections.synchronizedList(selected);
        final ConcurrentHashMap<String, Integer> result = new ConcurrentHashMap<>();
        // As in restoreSelected, result joins the worker's ScanResultConsumer to the completion
        // callback posted to the main thread.
        this.model.executor.execute(new FileDeleteTask(this.model, itemList, new ScanResultConsumer(result, 4), onMainThread(new ItemsRemovedCallback(20, this, result))));
    }

    /**
     * The items and groups are the lists that the screen's adapter reads while it lays out, so
     * they are changed on the main thread, never from the executor.
     */
    private static Runnable onMainThread(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                // post returns at once, so the worker can finish before the callback runs, and
                // posted callbacks run in the order they were posted.
                MainThread.handler.post(task);
            }
        };
    }

    @Override
    public boolean isSelected(RecycledItem item) {
        // Two items with the same fileName are selected or cleared together.
        return this.selectedIds.contains(item.fileName);
    }

    @Override
    public synchronized void setSelected(List<RecycledItem> list, boolean selected) {
        for (RecycledItem item : list) {
            if (selected) {
                this.selectedIds.add(item.fileName);
            } else {
                this.selectedIds.remove(item.fileName);
            }
        }
        RecycleBinView view = (RecycleBinView) this.view;
        if (view != null) {
            // Every change notifies the view so the grid rebinds its checkboxes.
            view.notifyDataSetChanged();
        }
    }

    /**
     * For items [a, b, c] and removed names {b}, the items become [a, c] and b is dropped from the
     * selection.
     */
    public void removeItems(Set<String> removedItemIds) {
        List<RecycledItem> tempList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(this.recycledItems)) {
            for (RecycledItem item : this.recycledItems) {
                if (!removedItemIds.contains(item.fileName)) {
                    tempList.add(item);
                }
            }
        }
        // Contents are replaced in place, so read-only views from getItems keep seeing the current
        // list.
        this.recycledItems.clear();
        this.recycledItems.addAll(tempList);

        // Groups are removed through the iterator so the walk is not broken. A group whose
        // filtered list is empty disappears, and any other group keeps its identity with only the
        // filtered items.
        for (ListIterator<RecycledGroup> i = this.groups.listIterator(); i.hasNext();) {
            RecycledGroup itemGroup = i.next();
            List<RecycledItem> remains = CollectionUtils.filter(itemGroup.items, new SelectionFilter(removedItemIds, 1));
            if (remains.isEmpty()) {
                i.remove();
                continue;
            }
            itemGroup.items.clear();
            itemGroup.items.addAll(remains);
        }

        // Removed names leave the selection too, so a later file with the same name starts
        // unselected.
        for (final String removedId : removedItemIds) {
            this.selectedIds.remove(removedId);
        }
    }
}
