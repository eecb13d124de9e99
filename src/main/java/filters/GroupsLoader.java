package filters;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import clean.master.battery.antivirus.ora.R;
import contract.RecycleBinView;
import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import recyclemodel.RecycledGroup;
import recyclemodel.RecycledItem;

/**
 * Receives the recycled items of the last 7 days, groups them by the days left before the purge
 * (fewest first) and hands the groups to the view.
 */
public final class GroupsLoader implements Consumer<List<RecycledItem>> {
    public static final long KEEP_TIME = 7 * 24 * 60 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public final ScreenshotRecycleBinPresenter presenter;

    public GroupsLoader(ScreenshotRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<RecycledItem> items) {
        long now = System.currentTimeMillis();
        TreeMap<Integer, List<RecycledItem>> byLeftDays = new TreeMap<>();
        for (RecycledItem item : items) {
            // Part of a day left counts as a whole day: 2.5 days left shows as 3.
            int leftDays = (int) Math.max(1, (item.deletedTime + KEEP_TIME - now + DAY - 1) / DAY);
            List<RecycledItem> list = byLeftDays.get(leftDays);
            if (list == null) {
                list = new ArrayList<>();
                byLeftDays.put(leftDays, list);
            }
            list.add(item);
        }
        List<RecycledGroup> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<RecycledItem>> entry : byLeftDays.entrySet()) {
            int leftDays = entry.getKey();
            String title = presenter.appContext.getResources().getQuantityString(R.plurals.days_left, leftDays, leftDays);
            groups.add(new RecycledGroup(title, entry.getValue(), leftDays));
        }
        synchronized (presenter) {
            presenter.recycledItems.clear();
            presenter.recycledItems.addAll(items);
            presenter.groups.clear();
            presenter.groups.addAll(groups);
        }
        RecycleBinView view = (RecycleBinView) presenter.view;
        if (view != null) {
            view.showRecycledGroups(presenter.getGroups());
        }
    }
}
