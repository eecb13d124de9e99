/*
 * Sets up the main screen as a tabbed activity with three pages. getTabDescriptor gives the base
 * activity's TabActivityDelegate a config with the Home, Toolkit and Me pages, each with its menu
 * item and fragment class, plus fixed colors, a layout and view ids. After the base setup,
 * onCreate asks the bound presenter to start a scan unless the game_assistant preferences hold a
 * stored false flag. Each onStart then walks the delegate's tabs and recolors every custom icon,
 * so only the selected tab shows the active color.
 */
package ora.clean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mvp.PresenterBinding;

import clean.master.battery.antivirus.ora.R;

import com.google.android.material.tabs.TabLayout;

import contract.IMainPresenter;
import contract.IMainView;

import callback.ActivityCallback;

import java.util.ArrayList;
import java.util.List;

import home.HomeFragment;
import maintabs.HomeMenuItem;
import app.me.MeFragment;
import maintabs.MeMenuItem;
import app.me.ToolkitFragment;
import app.me.ToolkitMenuItem;

import ora.clean.ui.presenter.MainPresenter;

import app.main.MainActivity2;

import tabs.TabActivityDelegate;

import tabview.TabIconView;

@PresenterBinding(MainPresenter.class)
public class MainActivity extends MainActivity2<IMainPresenter> implements IMainView, ActivityCallback {
    /**
     * These titles become the first argument of each TabItem in getTabItems, where the order of
     * the add calls sets each tab's position.
     */
    public static final String homeTabTitle = "Home";
    public static final String toolkitTabTitle = "Toolkit";
    public static final String meTabTitle = "Me";

    @Override
    public final TabActivityDelegate.TabConfig getTabDescriptor() {
        // The base activity's delegate reads this anonymous config. Each getter returns a fixed
        // value, except the active icon color, which is read from the theme on every call.
        return new TabActivityDelegate.TabConfig() {
            @Override
            public int getPageCount() {
                // Must stay equal to the number of entries built in getTabItems, which is three.
                return 3;
            }

            @NonNull
            @Override
            public List<TabActivityDelegate.TabItem> getTabItems() {
                // The order of insertion sets each tab's position: Home is 0, Toolkit 1 and Me 2,
                // so getInitialTabIndex returning 0 opens Home.
                List<TabActivityDelegate.TabItem> tabItems = new ArrayList<>(3);

                tabItems.add(new TabActivityDelegate.TabItem(homeTabTitle, new HomeMenuItem(MainActivity.this), HomeFragment.class));
                tabItems.add(new TabActivityDelegate.TabItem(toolkitTabTitle, new ToolkitMenuItem(MainActivity.this), ToolkitFragment.class));
                tabItems.add(new TabActivityDelegate.TabItem(meTabTitle, new MeMenuItem(MainActivity.this), MeFragment.class));

                return tabItems;
            }

            @Override
            public boolean isTabIconTinted() {
                return true;
            }

            @Override
            public boolean isAnimationEnabled() {
                return true;
            }

            @Nullable
            @Override
            public Context getContext() {
                // Returns the outer activity, the same instance handed to each menu item above.
                return MainActivity.this;
            }

            @Override
            public void onBeforeSetup() {
            }

            @ColorInt
            @Override
            public int getInactiveIconColor() {
                // Fixed ARGB color for every tab that is not selected; onStart uses it for all
                // positions except the delegate's selected one.
                return 0xFF81868F;
            }

            @ColorInt
            @Override
            public int getActiveIconColor() {
                // Resolved against the current theme each time it is called, so every onStart
                // applies the theme's primary color to the selected tab.
                return getResources().getColor(R.color.colorPrimary, getTheme());
            }

            @Override
            public int getTabBackgroundColor() {
                return 0;
            }

            @Override
            public int getLayoutResId() {
                return R.layout.activity_main;
            }

            @Override
            public boolean isTitleVisible() {
                return false;
            }

            @Override
            public int getInitialTabIndex() {
                return 0;
            }

            @Override
            public int getTitleTextColor() {
                return -1;
            }

            @Override
            public int getViewPagerId() {
                return R.id.vp_content;
            }

            @Override
            public int getTabLayoutId() {
                return R.id.tl_titles;
            }

            @Override
            public boolean isTabTextVisible() {
                return true;
            }
        };
    }

    @Override
    public final Context getContext() {
        // Serves as the view's context for the presenter; MainPresenter.startScan and bindView
        // both call it.
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base setup runs first so that the presenter can be used below.
        super.onCreate(savedInstanceState);

        // A missing should_init_games key counts as true, so the scan starts by default; only a
        // stored false skips it.
        SharedPreferences sharedPreferences = getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        if (sharedPreferences == null || sharedPreferences.getBoolean("should_init_games", true)) {
            getPresenter().startScan();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The base activity fills this field; if it is still null, onStart fails at once with an
        // IllegalStateException instead of touching tabs.
        TabActivityDelegate tabActivityDelegate = this.tabActivityDelegate;
        if (tabActivityDelegate == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        // Reapply the icon tint of every tab according to the selected position
        for (int i = 0; i < tabActivityDelegate.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabActivityDelegate.tabLayout.getTabAt(i);
            // A null tab ends the loop rather than being skipped, so any later tabs keep their
            // previous tint.
            if (tab == null) {
                break;
            }
            // Expects each custom view to be a TabIconView; any other view type throws
            // ClassCastException, while a missing custom view is simply passed over.
            TabIconView tabIconView = (TabIconView) tab.getCustomView();
            if (tabIconView != null) {
                int selectedPosition = tabActivityDelegate.selectedPosition;
                TabActivityDelegate.TabConfig tabConfig = tabActivityDelegate.tabConfig;
                // Example: with selectedPosition 1, tab 1 (Toolkit) gets the theme primary color,
                // and tabs 0 and 2 get the fixed inactive color.
                tabIconView.setIconColorFilter(i == selectedPosition ? tabConfig.getActiveIconColor() : tabConfig.getInactiveIconColor());
            }
        }
    }
}
