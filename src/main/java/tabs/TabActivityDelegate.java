package tabs;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import tab.TabBar;
import tabview.TabIconView;

/**
 * Builds a tab screen from a TabConfig: one page per tab item in a ViewPager2, a TabLayout whose
 * tabs show a TabIconView, and the selected tab's icon highlighted.
 */
public class TabActivityDelegate {

    /**
     * Describes a tab screen. getPageCount must equal the number of items getTabItems returns.
     */
    public interface TabConfig {
        int getPageCount();

        @NonNull
        List<TabItem> getTabItems();

        boolean isTabIconTinted();

        boolean isAnimationEnabled();

        Context getContext();

        void onBeforeSetup();

        int getInactiveIconColor();

        int getActiveIconColor();

        int getTabBackgroundColor();

        int getLayoutResId();

        boolean isTitleVisible();

        int getInitialTabIndex();

        int getTitleTextColor();

        int getViewPagerId();

        int getTabLayoutId();

        boolean isTabTextVisible();
    }

    /**
     * One tab: its name, what its tab shows and the fragment of its page.
     */
    public static class TabItem {
        public final String title;
        public final TabBar.TabItem menuItem;
        public final Class<? extends Fragment> fragmentClass;

        public TabItem(String title, TabBar.TabItem menuItem, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.menuItem = menuItem;
            this.fragmentClass = fragmentClass;
        }
    }

    public final FragmentActivity activity;
    public final TabConfig tabConfig;
    public List<TabItem> tabItems;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public int selectedPosition;

    public TabActivityDelegate(FragmentActivity activity, TabConfig tabConfig) {
        this.activity = activity;
        this.tabConfig = tabConfig;
    }

    public void setup() {
        tabConfig.onBeforeSetup();
        tabItems = tabConfig.getTabItems();
        viewPager = activity.findViewById(tabConfig.getViewPagerId());
        tabLayout = activity.findViewById(tabConfig.getTabLayoutId());
        if (tabConfig.getTabBackgroundColor() != 0) {
            tabLayout.setBackgroundColor(tabConfig.getTabBackgroundColor());
        }
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @Override
            public int getItemCount() {
                return tabConfig.getPageCount();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return activity.getSupportFragmentManager().getFragmentFactory()
                        .instantiate(activity.getClassLoader(), tabItems.get(position).fragmentClass.getName());
            }
        });
        new TabLayoutMediator(tabLayout, viewPager, true, tabConfig.isAnimationEnabled(),
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        Context context = tabConfig.getContext() != null ? tabConfig.getContext() : activity;
                        TabIconView tabIconView = new TabIconView(context);
                        tabIconView.setTitle(tabItems.get(position).menuItem.getTitle());
                        tabIconView.setTitleVisible(tabConfig.isTabTextVisible());
                        tab.setCustomView(tabIconView);
                        updateTab(tab);
                    }
                }).attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int initial = tabConfig.getInitialTabIndex();
        viewPager.setCurrentItem(initial, false);
        selectPosition(initial);
    }

    public final void selectPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                updateTab(tab);
            }
        }
        if (tabConfig.isTitleVisible() && position < tabItems.size()) {
            activity.setTitle(tabItems.get(position).menuItem.getTitle());
            activity.setTitleColor(tabConfig.getTitleTextColor());
        }
    }

    /**
     * Shows the tab in its selected or unselected look: a tinted icon in the active or inactive
     * color, or, untinted, the highlight icon for the selected tab.
     */
    public final void updateTab(TabLayout.Tab tab) {
        TabIconView tabIconView = (TabIconView) tab.getCustomView();
        int position = tab.getPosition();
        if (tabIconView == null || position < 0 || position >= tabItems.size()) {
            return;
        }
        boolean selected = position == selectedPosition;
        TabBar.TabItem menuItem = tabItems.get(position).menuItem;
        if (tabConfig.isTabIconTinted()) {
            tabIconView.setIcon(menuItem.getIconRes());
            tabIconView.setIconColorFilter(selected ? tabConfig.getActiveIconColor() : tabConfig.getInactiveIconColor());
        } else {
            tabIconView.setIcon(selected ? menuItem.getHighlightIconRes() : menuItem.getIconRes());
        }
    }
}
