/*
 * Builds a debug screen for ad settings. It shows two read-only rows (the library version and
 * which mediation adapter is active), four toggles backed by booleans in the "ad_config"
 * preferences, and a row that opens a mediation console through debugConsoleClickListener.
 * onCreate reads each stored flag to set its toggle's starting state, and the shared
 * toggleListener writes the new value back under the same key when the user flips it. The test-ads
 * toggle also ends the app process right after its value is saved.
 */
package ora.lib.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import adapters.max.MaxAdapter;

import base.BaseActivity;

import helpers.Delay;

import java.util.ArrayList;

import mvp.Presenter;

import listitems.ThinkItem;
import listitems.ThinkItemAdapter;
import listitems.TextThinkItem;

import app.ui.listener.ViewClickListener;

public class AdsDebugActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * One listener serves all four toggles, and canToggle always returns true, so no flip is ever
     * refused.
     */
    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public final boolean canToggle(int position, boolean isChecked) {
            return true;
        }

        @Override
        public final void onToggled(int position, boolean isChecked) {
            Context context=AdsDebugActivity.this;
            SharedPreferences.Editor editor = null;
            // The switch value is the id passed as the last ToggleThinkItem argument in onCreate
            // (1, 2, 11 or 13), not a list index, and an id with no case is ignored. Each case
            // writes the same "ad_config" key that onCreate reads for that row, so renaming a key
            // in only one place breaks the round trip.
            switch (position) {
                case 1:
                    SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                         editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_ads_disabled", isChecked);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                        return;
                    }
                    return;
                case 2:
                    SharedPreferences testAdsPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    if (testAdsPrefs == null) {
                         editor = null;
                    } else {
                         editor = testAdsPrefs.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_test_ads_enabled", isChecked);
                        editor.apply();
                    }
                    // After the asynchronous apply, a second edit with no changes is committed.
                    // commit blocks until its write finishes, and this step is placed before
                    // killProcess below.
                    SharedPreferences flushPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    editor = null;
                    if (flushPrefs != null) {
                         editor = flushPrefs.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                 // Ends the current process immediately, so nothing after the test-ads toggle runs
                 // in this process; the steps above keep the preference write ahead of this call.
                 Process.killProcess(Process.myPid());
                    return;
                case 11:
                    SharedPreferences alwaysShowAdsPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    if (alwaysShowAdsPrefs != null) {
                         editor = alwaysShowAdsPrefs.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("is_always_show_ads_enabled", isChecked);
                        editor.apply();
                        return;
                    }
                    return;
                case 13:
                    SharedPreferences toastPrefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    if (toastPrefs != null) {
                         editor = toastPrefs.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("toast_when_show_ad_enabled", isChecked);
                        editor.apply();
                        return;
                    }
                    break;
            }
        }
    };
    /**
     * Click handler for the console row (id 14), built from this activity with code 9.
     */
    public final w_2 debugConsoleClickListener =new w_2(this,9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_debug);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Ads Debug");
        configure.setBackClickListener(new ViewClickListener(this, 2));
        configure.apply();
        // Rows appear in insertion order: version, mediation, the four toggles, then the console
        // row.
        ArrayList list = new ArrayList();
        TextThinkItem versionItem = new TextThinkItem(this, 1, "AdTiny");
        versionItem.setValue("1.2.0");
        list.add(versionItem);
        TextThinkItem mediationItem = new TextThinkItem(this, 0, "Mediation");
        // The label is "Max" when the adapter held in d_2.b().c is a MaxAdapter, and "Admob" for
        // anything else, including null, because instanceof is false for null.
        mediationItem.setValue(com.adtiny.core.d_2.b().c instanceof MaxAdapter ? "Max" : "Admob");
        list.add(mediationItem);

        SharedPreferences sharedPreferences = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean alwaysShowAds = false;
        // A missing key and null preferences both read as false, so ads start enabled.
        boolean adsDisabled = sharedPreferences == null ? false : sharedPreferences.getBoolean("is_ads_disabled", false);
        ToggleThinkItem disableAdsItem = new ToggleThinkItem("Disable Ads", this, adsDisabled, 1);
        ToggleThinkItem.ToggleButtonClickListener listener = this.toggleListener;
        disableAdsItem.setToggleButtonClickListener(listener);
        list.add(disableAdsItem);

        // When the key has never been written, test ads default to on in debug builds and off
        // otherwise; once the toggle is flipped, the stored value wins.
        boolean debugDefault = Delay.isDebugBuild();
        SharedPreferences testAdsPrefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean testAdsEnabled = testAdsPrefs != null ? testAdsPrefs.getBoolean("is_test_ads_enabled", debugDefault) : debugDefault;
        ToggleThinkItem testAdsItem = new ToggleThinkItem("Use Test Ads", this, testAdsEnabled, 2);
        testAdsItem.setToggleButtonClickListener(listener);
        list.add(testAdsItem);

        SharedPreferences alwaysShowAdsPrefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (alwaysShowAdsPrefs != null) {
            alwaysShowAds = alwaysShowAdsPrefs.getBoolean("is_always_show_ads_enabled", false);
        }
        ToggleThinkItem alwaysShowAdsItem = new ToggleThinkItem("Always Show Ads", this, alwaysShowAds, 11);
        alwaysShowAdsItem.setToggleButtonClickListener(listener);
        list.add(alwaysShowAdsItem);

        // The toast toggle uses the same debug-build default as test ads, while Always Show Ads
        // above defaults to false.
        boolean toastDefault = Delay.isDebugBuild();
        SharedPreferences toastPrefs = getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean toastWhenShown = toastPrefs != null ? toastPrefs.getBoolean("toast_when_show_ad_enabled", toastDefault) : toastDefault;
        ToggleThinkItem toastItem = new ToggleThinkItem("Toast Info when Ad Shown", this, toastWhenShown, 13);
        toastItem.setToggleButtonClickListener(listener);
        list.add(toastItem);

        // Plain text row with no toggle; its click goes to debugConsoleClickListener.
        ThinkItem debugConsoleItem = new TextThinkItem(this, 14, "Mediation Debug Console");
        debugConsoleItem.setThinkItemClickListener(this.debugConsoleClickListener);
        list.add(debugConsoleItem);

        ((ThinkList) findViewById(R.id.tlv_diagnostic)).setAdapter(new ThinkItemAdapter(list));
    }
}
