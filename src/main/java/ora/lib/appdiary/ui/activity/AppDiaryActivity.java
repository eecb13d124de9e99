/*
 * Shows the app diary screen: a title bar with a settings button, two swipeable tabs for today's
 * and yearly app usage, and a grant panel laid over them while usage access is missing. onCreate
 * builds the views and keeps the settings item and the grant panel in fields. onStart runs each
 * time the screen comes back into view; it rechecks usage access, shows either the grant panel or
 * the settings button, and records in private preferences that the diary was opened. The pager
 * adapter chooses the fragment for each tab position.
 */
package ora.lib.appdiary.ui.activity;

import app.ads.MultiTaskCallback;
import app.ui.listener.ViewClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.applovin.exoplayer2.a.w_2;
import com.facebook.internal.h0_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import checker.NotificationCleanChecker;

import java.util.ArrayList;

import fragments.TodayAppUsageFragment;
import fragments.YearlyAppUsageFragment;

import guide.ActivityTracker;

import mvp.Presenter;

public class AppDiaryActivity extends BaseActivity<Presenter> {
    public static final int STATE_NONE = 0;

    /**
     * Panel asking for usage access; onStart shows it only while access is missing.
     */
    public View usageGrantView;
    public TitleBar titleBar;
    /**
     * Kept in a field so onStart can show the settings button only when usage access is granted.
     */
    public TitleBar.ButtonItem settingsItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_diary);

        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        settingsItem = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_notification_clean_setting),
                new TitleBar.TextRes(R.string.settings),
                new MultiTaskCallback(this, 10));
        items.add(settingsItem);

        // Configure TitleBar
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_diary);
        configure.setBackClickListener(new h0_2(this, 4));
        titleBar.items = items;
        configure.apply();

        ViewPager2 viewPager = findViewById(R.id.vp_content);
        // With only two pages, a limit of 2 keeps both tab fragments alive once they are created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        AppDiaryPagerAdapter pagerAdapter = new AppDiaryPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        //Tabs
        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        new TabLayoutMediator(tabLayout, viewPager, new w_2(pagerAdapter, 11)).attach();

        // grant permission
        usageGrantView = findViewById(R.id.v_grant_usage);
        final Button okButton = usageGrantView.findViewById(R.id.btn_grant);
        okButton.setOnClickListener(new ViewClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        ActivityTracker.dismissTipIndicator(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityTracker.dismissTipIndicator(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every start rather than once in onCreate, so returning after granting access
        // in system settings hides the panel at once.
        if (NotificationCleanChecker.hasUsageAccess(this)) {
            usageGrantView.setVisibility(View.GONE);
            settingsItem.visible = true;
        } else {
            usageGrantView.setVisibility(View.VISIBLE);
            settingsItem.visible = false;
        }
        // Refreshed after the flag changes so the bar shows the settings button's new visibility.
        titleBar.refresh();

        // Remember that the user has opened the app diary
        SharedPreferences sp = getSharedPreferences("app_diary",  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null? null: sp.edit();
        if (editor != null) {
            // Written on every start, but the value is always true, so repeated writes change
            // nothing; apply() saves in the background without blocking the UI thread.
            editor.putBoolean("has_entered_app_diary", true);
            editor.apply();
        }
    }

    @Override
    public final void finish() {
        d_2.b().h(this, "I_AppDiary", null);
        super.finish();
    }

    public static final class AppDiaryPagerAdapter extends FragmentStateAdapter {
        public final Context appContext;

        public AppDiaryPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            // Stores the application context, which outlives this activity.
            appContext = fragmentActivity.getApplicationContext();
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Position 0 gives the today tab. Any other position gives the yearly tab, and because
            // getItemCount returns 2, the only other position is 1.
            return position == 0? new TodayAppUsageFragment(): new YearlyAppUsageFragment();
        }

        @Override
        public final int getItemCount() {
            return 2;
        }
    }
}
