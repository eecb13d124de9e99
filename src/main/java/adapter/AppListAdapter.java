package adapter;

import android.content.Context;
import android.widget.Filter;

import applist.BaseAppListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import model.LockedApp;

/**
 * The checkable app list of the "add apps" screen; listFilter narrows it to the labels that
 * contain the search text.
 */
public final class AppListAdapter extends BaseAppListAdapter {
    public final HashSet<LockedApp> checkedApps = selectedPackages;
    public ArrayList<LockedApp> allApps = new ArrayList<>();

    public final Filter listFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<LockedApp> filtered = new ArrayList<>();
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
            for (LockedApp app : allApps) {
                if (query.isEmpty() || app.label.toLowerCase(Locale.ROOT).contains(query)) {
                    filtered.add(app);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            apps = (ArrayList<LockedApp>) results.values;
            notifyDataSetChanged();
        }
    };

    public AppListAdapter(Context context) {
        super(context);
        checkable = true;
        itemHelper = new androidx.constraintlayout.core.state.b_2(14);
    }

    public void setApps(Collection<LockedApp> apps, Collection<LockedApp> lockedApps) {
        allApps = new ArrayList<>(apps);
        this.apps = new ArrayList<>(apps);
        checkedApps.clear();
        checkedApps.addAll(lockedApps);
        notifyDataSetChanged();
    }
}
