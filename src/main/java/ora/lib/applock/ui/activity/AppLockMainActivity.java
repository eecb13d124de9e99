/*
 * Main App Lock screen: a secure window with a title bar and a ViewPager of two tabs. Each onStart
 * checks usage access first and shows GrantUsageAccessDialog while it is missing. Once access is
 * granted, the first such start shows GrantFloatWindowDialog if the float-window permission is
 * absent, and later starts post a delayed task on handler. The "has_shown_usage_access_guide"
 * preference, written by the usage dialog and read in onStart, decides whether that dialog offers
 * a negative button.
 */
package ora.lib.applock.ui.activity;

import app.ads.CallbackAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import clean.master.battery.antivirus.ora.R;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import checker.NotificationCleanChecker;

import java.util.ArrayList;
import java.util.List;

import guide.ActivityTracker;
import permission.PermissionManager;

import checker.PermissionChecker;

import app.perf.dispatch.DispatchRunnable;

import dialogs.DialogPositiveClickListener;
import dialogs.DialogNegativeClickListener;

import app.ui.actions.ReminderClickListener;
import app.ui.actions.ClickDispatcher;

import app.click.ViewClickListener;



import fragments.AppsFragment;
import fragments.AdvancedFragment;

import utils.DeviceUtils;
import utils.DensityUtils;

public class AppLockMainActivity extends AppLockBaseActivity {

    public static final int defaultId = 0;
    /**
     * Main-thread handler for the delayed task posted from onStart. onDestroy empties it so no
     * posted task runs after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TitleBar titleBar;
    /**
     * Stays true until the first onStart that finds usage access granted. Only that start checks
     * the float-window permission.
     */
    public boolean firstLaunch = true;

    static {
        String logTag = Logger.tag;
    }

    @Override
    public final void onBackPressed() {
        // While searching, back returns the title bar to View mode instead of closing the screen.
        if (titleBar.getTitleMode() == TitleBar.Mode.Search) {
            titleBar.setMode(TitleBar.Mode.View);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_applock_main);

        List<TitleBar.ButtonItem> titleFunctions = new ArrayList<>();
        titleFunctions.add(new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_title_setting),
                new TitleBar.TextRes(R.string.settings), new CallbackAdapter(this, 14)));

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        titleBar.items = titleFunctions;
        configure.setBackClickListener(new app.ui.sticky.ClickDispatcher(this, 6));
        configure.apply();

        ViewPager tabsVP = findViewById(R.id.vp_content);
        // A limit of 3 is more than the two pages, so both fragments stay alive while switching
        // tabs.
        tabsVP.setOffscreenPageLimit(3);

        FragmentPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        tabsVP.setAdapter(mainPagerAdapter);


        TabLayout mainTabLayout = findViewById(R.id.tl_tabs);
        mainTabLayout.setupWithViewPager(tabsVP);
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending callback and message, including the runnable from
        // onStart.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ActivityTracker.dismissTipIndicator(this);
        // An earlier usage-access dialog is dismissed first, so each start shows at most one fresh
        // copy.
        dismissDialogFragment("GrantUsageAccessDialogFragment");
        // Usage access is required; ask for it whenever it isn't granted
        if (!NotificationCleanChecker.hasUsageAccess(this)) {
            SharedPreferences sharedPreferences = this.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            // The first time, the flag is false and the dialog has no "not now" button. The
            // dialog's onStart then sets the flag, so later prompts include one.
            boolean hasShownUsageAccessGuide = sharedPreferences != null ? sharedPreferences.getBoolean("has_shown_usage_access_guide", false) : false;
            GrantUsageAccessDialog dialog = new GrantUsageAccessDialog();
            dialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_negative_button", hasShownUsageAccessGuide);
            dialog.setArguments(bundle);
            dialog.showSafely(this, "GrantUsageAccessDialogFragment");
        } else if (firstLaunch) {
            // Ask for the float window permission only on the first start
            dismissDialogFragment("GrantFloatWindowDialogFragment");
            // The checker is fetched from PermissionManager on first use and cached in a static
            // field shared by later calls.
            if (NotificationCleanChecker.permissionChecker == null) {
                NotificationCleanChecker.permissionChecker = PermissionManager.getInstance().getPermission(1);
            }
            PermissionChecker permissionChecker = NotificationCleanChecker.permissionChecker;
            int permissionState = permissionChecker.getPermissionState(this);
            // State 1 counts as granted, and state -1 falls back to asking the checker directly.
            // Any other state counts as not granted; for example, -1 with isPermissionGranted true
            // is granted, while 0 is not.
            boolean granted = permissionState == 1
                    || (permissionState == -1 && permissionChecker.isPermissionGranted(this));
            // The tag lookup keeps a second copy from stacking on one that is already attached.
            if (!granted && getSupportFragmentManager()
                    .findFragmentByTag("GrantFloatWindowDialogFragment") == null) {
                GrantFloatWindowDialog dialog = new GrantFloatWindowDialog();
                dialog.showSafely(this, "GrantFloatWindowDialogFragment");
            }
            // This is cleared whether or not the dialog appeared, so the check runs once per
            // activity instance; a recreated activity starts at true again.
            firstLaunch = false;
        } else {
            // On later starts with usage access granted, DispatchRunnable runs one second
            // afterwards on the main thread.
            handler.postDelayed(new DispatchRunnable(this, 7), 1000L);
        }
    }

    /**
     * Tip dialog asking for the float-window permission, built from a custom layout with close,
     * "not now" and continue buttons.
     */
    public static class GrantFloatWindowDialog extends ThinkDialogFragment<AppLockMainActivity> {

        public static final int defaultId = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            view.findViewById(R.id.iv_close).setOnClickListener(new ReminderClickListener(this, 5));
            ((ImageView) view.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_attention_permission);
            ((ImageView) view.findViewById(R.id.iv_top_bg)).setImageDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.attention_yellow)));
            ((TextView) view.findViewById(R.id.tv_desc)).setText(R.string.dialog_msg_applock_grant_permission);
            Button btnCancel = view.findViewById(R.id.btn_negative);
            btnCancel.setText(R.string.not_now);
            btnCancel.setOnClickListener(new ClickDispatcher(this, 5));
            Button btnPositive = view.findViewById(R.id.btn_positive);
            btnPositive.setText(R.string.th_continue);
            btnPositive.setOnClickListener(new ViewClickListener(this, 4));
            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(view).create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                // The dialog width is the screen width minus 30dp on each side. For example, on a
                // 1080px screen where 30dp is 90px, the width is 900px; the height wraps the
                // content.
                int margin = DensityUtils.dpToPx(30.0f);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(DeviceUtils.getScreenSize(getContext()).x - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public static class GrantUsageAccessDialog extends ThinkDialogFragment<AppLockMainActivity> {
        public static final int defaultId = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // This reads the flag passed by the activity, and a missing value defaults to true,
            // which adds the negative button.
            boolean hasShownUsageAccessGuide = getArguments().getBoolean("show_negative_button", true);
            Builder builder = new Builder(getContext());
            builder.setTitle(R.string.dialog_title_applock_grant_usage_access);
            builder.setMessage(R.string.dialog_msg_applock_grant_usage_access);
            builder.setPositiveButton(R.string.ok, new DialogPositiveClickListener(this, 4));
            if (hasShownUsageAccessGuide) {
                builder.setNegativeButton(R.string.not_now, new DialogNegativeClickListener(this, 3));
            }
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            final Context context = getContext();
            if (context != null) {
                Button button = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE);
                button.setTextColor(ContextCompat.getColor(context, R.color.icon_weak));
            }
            // Marks the guide as shown every time the dialog starts, so the next prompt from the
            // activity offers "not now".
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("has_shown_usage_access_guide", true);
                editor.apply();
            }
        }
    }

    /**
     * Fixed two-page adapter: position 0 gives AppsFragment and position 1 gives AdvancedFragment.
     * Any other position returns null for both the fragment and its title.
     */
    public final class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                return new AppsFragment();
            } else if (position == 1) {
                return new AdvancedFragment();
            }
            return null;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.app);
            }
            if (position == 1) {
                return getString(R.string.advanced);
            }
            return null;
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base FragmentPagerAdapter reuses a fragment it already holds for this position,
            // so getItem is called only for pages not yet created.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                AppsFragment appsFragment = (AppsFragment) fragment;
            }
            return fragment;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
