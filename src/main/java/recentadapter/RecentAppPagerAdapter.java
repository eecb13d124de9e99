package recentadapter;

import androidx.core.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the recent apps screen: each Pair holds the tab title and a Supplier of the page.
 */
public final class RecentAppPagerAdapter extends FragmentStateAdapter {
    public final List<Pair<Integer, Supplier<Fragment>>> pages;

    public RecentAppPagerAdapter(FragmentActivity activity, List pages) {
        super(activity);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pages.get(position).second.get();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
