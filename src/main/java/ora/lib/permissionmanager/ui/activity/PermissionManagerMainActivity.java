/*
 * Hosts the permission manager's three tabs (apps, sensitive permissions, special access) in a
 * ViewPager2, with a tab strip built by TabIndicatorAdapter. PageChangeListener relays the pager's
 * scroll, state and selection to the strip's navigator. Search text from the title bar is applied
 * as a filter to the apps tab's list, which is reached through MainPagerAdapter.firstFragment.
 * TitleModeListener clears both the search text and that filter when the bar returns to view mode,
 * and onBackPressed leaves search mode before it closes the screen. onCreate also records in
 * shared preferences that the screen was entered, along with the time of the latest entry.
 */
package ora.lib.permissionmanager.ui.activity;

import app.ui.actions.ReminderClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.TitleBar;

import fragment.AppsFragment;
import fragment.SensitivePermissionsFragment;
import fragment.SpecialAccessFragment;

import java.util.ArrayList;

import app.ads.DispatchListener;

import common.Logger;

import navigator.CommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

import pager.PagerNavigator;

import title.CommonPagerTitleView;

import util.LogUtils;

import view.PermissionManagerMainView;

public class PermissionManagerMainActivity extends BaseActivity<PermissionManagerAppPresenter> implements PermissionManagerMainView, ActivityCallback
{
    /**
     * Shared by every instance; the search callbacks below use it to log text changes and mode
     * switches.
     */
    public static final Logger logger = new Logger("PermissionManagerMainActivity");

    public TitleBar titleBar;
    public MainPagerAdapter adapter;
    public ViewPager2 viewPager;
    public MagicIndicator magicIndicator;

    /**
     * Both listeners are held in final fields. The page callback registered in onCreate must be
     * the same object that onDestroy unregisters, and setupSearchTitle reuses one mode listener
     * each time it runs.
     */
    public final TitleModeListener titleModeListener = new TitleModeListener();
    public final PageChangeListener pageChangeListener = new PageChangeListener();

    @Override
    public final void clearSearchMode()
    {
        // An empty list removes every title-bar button, including the search button added by
        // setupSearchTitle, before the bar is forced back to view mode.
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.titleBar.items = titleItems;
        configure.apply();
        titleBar.setMode(TitleBar.Mode.View);
    }

    @Override
    public final void finish()
    {
        d_2.b().h(this, "I_PermissionManager", null);

        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissionmanager_main);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(getString(R.string.title_permission_manager));
        titleConfigure.setBackClickListener(new h0_2(this, 21));
        titleConfigure.apply();

        // VIewpager page changing listener
        viewPager = findViewById(R.id.vp_content);
        // The adapter must be assigned before the tab strip is built, because
        // TabIndicatorAdapter.getCount reads activity.adapter.getItemCount().
        adapter = new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        // Tab titles
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.apps));
        mTitles.add(getString(R.string.title_sensitive_permissions));
        mTitles.add(getString(R.string.text_permission_manager_special_access));

        magicIndicator = findViewById(R.id.tl_tabs);
        TabIndicatorAdapter indicatorAdapter = new TabIndicatorAdapter(this, mTitles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // savedInstanceState is null only on a fresh launch, so the entered flag is written once
        // per launch and not again on recreation.
        if (savedInstanceState == null)
        {
            SharedPreferences sharedPreferences = getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null)
            {
                editor.putBoolean("has_entered_permission_manager", true);
                editor.apply();
            }
        }

        // Unlike the flag above, the entry time is rewritten on every onCreate, including
        // recreation.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null)
        {
            editor.putLong("permission_manager_last_entry_time", currentTimeMillis);
            editor.apply();
        }
    }

    @Override
    public final void onDestroy()
    {
        // The callback is removed before super.onDestroy() so the pager does not keep calling into
        // a destroyed activity's listener.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);

        super.onDestroy();
    }

    @Override
    public final void onBackPressed()
    {
        // In search mode, back only switches to view mode, which lets TitleModeListener clear the
        // filter; a second press closes the screen.
        if (titleBar.getTitleMode() == TitleBar.Mode.Search)
        {
            titleBar.setMode(TitleBar.Mode.View);
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void setupSearchTitle()
    {
        ArrayList<TitleBar.ButtonItem> titleItems = new ArrayList<>();
        TitleBar.IconRes filterDrawable = new TitleBar.IconRes(R.drawable.th_ic_vector_search);
        TitleBar.TextRes filterText = new TitleBar.TextRes(R.string.search);
        TitleBar.ButtonItem filterItem = new TitleBar.ButtonItem(filterDrawable, filterText, new DispatchListener(this, 21));
        titleItems.add(filterItem);

        TitleBar.Configure configure = titleBar.getConfigure();
        // This local shadows the field; the writes below go to configure.titleBar.
        TitleBar titleBar = configure.titleBar;
        titleBar.items = titleItems;
        TitleBar.SearchListener onSearchListener = new TitleBar.SearchListener()
        {
            @Override
            public void onSearch()
            {
            }

            @Override
            public void onSearchTextChanged(String text)
            {
                LogUtils.debugWithValue("onSearchTextChanged: ", text, logger);

                // firstFragment stays null until the pager has created page 0, so early text
                // changes are dropped rather than throwing a NullPointerException.
                AppsFragment fragment = adapter.firstFragment;
                if (fragment != null)
                {
                    fragment.adapter.filter.filter(text);
                }
            }
        };
        titleBar.searchListener = onSearchListener;

        titleBar.searchClearListener = new ReminderClickListener(this, 23);

        // The same listener instance is installed on each call, so leaving search mode always runs
        // the reset in TitleModeListener.
        titleBar.titleModeChangedListener = titleModeListener;
        configure.apply();
    }

    /**
     * onEnter and onLeave are final no-ops, so subclasses such as TabTitleListener only supply
     * onSelected and onDeselected.
     */
    public static abstract class AbstractPagerTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener
    {
        @Override
        public final void onEnter()
        {
        }

        @Override
        public final void onLeave()
        {
        }
    }

    /**
     * Creates the three pages and remembers the apps page in firstFragment, so the activity can
     * send search filters to its list adapter.
     */
    public static final class MainPagerAdapter extends FragmentStateAdapter
    {
        public AppsFragment firstFragment = null;

        public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity)
        {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount()
        {
            // This fixed count also sets the number of tabs, because TabIndicatorAdapter returns
            // it from getCount.
            return 3;
        }

        @NonNull
        @Override
        public Fragment createFragment(final int position)
        {
            switch (position)
            {
                case 0:
                {
                    // Each call for position 0 replaces the stored reference, so firstFragment
                    // always points to the most recently created apps page.
                    firstFragment = new AppsFragment();
                    return firstFragment;
                }

                case 1:
                {
                    return new SensitivePermissionsFragment();
                }

                case 2:
                {
                    return new SpecialAccessFragment();
                }

                default:
                    // With a count of 3 only positions 0 to 2 are requested; this fallback apps
                    // page is not stored in firstFragment.
                    return new AppsFragment();
            }
        }
    }

    /**
     * Forwards the pager's callbacks to the indicator's navigator so the tab strip follows swipes
     * and selections; each method does nothing while that field is null.
     */
    private class PageChangeListener extends ViewPager2.OnPageChangeCallback
    {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
        {
            PagerNavigator pagerNavigator = magicIndicator.c;
            if (pagerNavigator != null)
            {
                ((CommonNavigator) pagerNavigator).onPageScrolled(position, positionOffset);
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state)
        {
            PagerNavigator pagerNavigator = magicIndicator.c;
            if (pagerNavigator != null)
            {
                CommonNavigator commonNavigator = (CommonNavigator) pagerNavigator;
                // The scroll state is stored only after the navigator has an adapter.
                if (commonNavigator.adapter != null)
                {
                    commonNavigator.helper.scrollState = state;
                }
            }
        }

        @Override
        public void onPageSelected(final int position)
        {
            PagerNavigator pagerNavigator = magicIndicator.c;
            if (pagerNavigator != null)
            {
                ((CommonNavigator) pagerNavigator).onPageSelected(position);
            }
        }
    }

    /**
     * View mode clears the search text and passes null to the apps list filter; Search mode only
     * logs; any other mode closes the activity.
     */
    public class TitleModeListener implements TitleBar.TitleModeChangedListener
    {
        @Override
        public void onTitleModeChanged(TitleBar.Mode mode)
        {
            if (mode == TitleBar.Mode.View)
            {
                // 退出搜索模式
                titleBar.setSearchText(null);

                AppsFragment fragment = adapter.firstFragment;
                if (fragment != null)
                {
                    fragment.adapter.filter.filter(null);
                }

            } else if (mode == TitleBar.Mode.Search)
            {
                logger.debug("onTitle Mode changed to search");

            } else
            {
                finish();
            }
        }
    }
}
