/*
 * Activity showing recent app launches and screen time as two swipeable tabs, behind a grant panel
 * until usage access is held. onCreate sets up the title bar and grant button, builds the pager
 * from (title, fragment supplier) pairs, links the tabs with TabLayoutMediator and sets the panel
 * visibility. On a first start, not a recreation, it stores the entry time under
 * "last_entered_time" in the "recent_app" preferences. Returning with request code 273 re-checks
 * access, and finish makes an extra call keyed "I_TR_RecentApps" only when access is held.
 */
package ora.lib.recentapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.CallbackDispatcher;

import app.ui.actions.ClickDispatcher;

import base.BaseActivity;

import mvp.PresenterBinding;

import callback.ActivityCallback;

import checker.NotificationCleanChecker;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Arrays;
import java.util.List;

import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;

import recentadapter.RecentAppPagerAdapter;

import recentcontract.RecentAppMainContract;
import recentcontract.RecentAppMainView;

import recentfragment.LaunchesFragment;
import recentfragment.ScreenTimeFragment;

@PresenterBinding(RecentAppMainPresenter.class)
public class RecentAppMainActivity extends BaseActivity<RecentAppMainContract> implements RecentAppMainView, ActivityCallback {

    public static final int defaultCode = 0;

    /**
     * Toggles the grant panel and the content in opposite directions, so exactly one of them is
     * visible.
     */
    public final void refreshGrantView() {
        boolean granted = NotificationCleanChecker.hasUsageAccess(this);
        findViewById(R.id.v_grant_usage).setVisibility(granted ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_content).setVisibility(granted ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void finish() {
        if (NotificationCleanChecker.hasUsageAccess(this)) {
            d_2.b().h(this, "I_TR_RecentApps", null);
        }
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Back from the grant screen: refresh once access is granted
        if (requestCode == 273) {
            // If access is still missing, both views stay as they were and the grant panel
            // remains.
            if (NotificationCleanChecker.hasUsageAccess(this)) {
                refreshGrantView();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent_app_main);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_recent_apps);
        configure.setBackClickListener(new ClickDispatcher(this, 16));
        configure.apply();
        findViewById(R.id.btn_grant).setOnClickListener(new com.facebook.login.d_2(this, 21));
        // The list order sets the tabs: Launches first, Screen Time second. Each Supplier makes a
        // new fragment on every get.
        List list = Arrays.asList(new Pair(R.string.title_launches, new Supplier() {
            @Override
            public final Object get() {
                return new LaunchesFragment();
            }
        }), new Pair(R.string.title_screen_time, new Supplier() {
            @Override
            public final Object get() {
                return new ScreenTimeFragment();
            }
        }));
        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.vp_content);
        viewPager2.setAdapter(new RecentAppPagerAdapter(this, list));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_tabs);
        // Built from the same list as the adapter, so tab titles line up with pages; attach is
        // what links the tabs to the pager.
        new TabLayoutMediator(tabLayout, viewPager2, new CallbackDispatcher(list, 20)).attach();
        refreshGrantView();
        // A null bundle means a first start, so a rotation or other recreation does not overwrite
        // the stored time.
        if (bundle == null) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = getSharedPreferences("recent_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putLong("last_entered_time", currentTimeMillis);
                // apply writes to disk asynchronously and does not block onCreate.
                edit.apply();
            }
        }
    }
}
