package ora.lib.applock;

import static ora.lib.applock.AppLockPinTest.CHAT;
import static ora.lib.applock.AppLockPinTest.dial;
import static ora.lib.applock.AppLockPinTest.open;
import static ora.lib.applock.AppLockPinTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import applockcore.AppLockController;
import applockcore.BreakInAlertController;
import applockcore.LockPasswordUtils;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import fragments.AppsFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import listitems.ThinkItem;
import lockdb.LockedAppDao;
import ora.clean.MainScreenJobsTest;
import model.LockedApp;
import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.business.lockingscreen.FingerprintActivity;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.applock.service.RefreshInstalledRecommendToLockAppsCacheJobIntentService;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;
import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;
import ora.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The app lock once a PIN is set: its screens, break-in alerts, disguise lock and jobs. */
@RunWith(RobolectricTestRunner.class)
public class AppLockScreensTest {
    private static final String MAPS = "com.example.maps";
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        AppLockPinTest.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        AppLockPinTest.installApp(app, CHAT, "Chat");
        AppLockPinTest.installApp(app, MAPS, "Maps");
        LockPasswordUtils.savePin(app, "2580");
        AppLockController.getInstance(app).addLockedPackages(Collections.singletonList(CHAT));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    private boolean locked(String packageName) {
        for (lockmodel.LockedApp app : new LockedAppDao(this.app).getLockedApps()) {
            if (app.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private static View rowOf(RecyclerView list, String label) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(label + " listed", found.isEmpty());
        return list.findContainingItemView(found.get(0));
    }

    private static ThinkItem item(View view, int id) {
        if (view instanceof ThinkItem && ((ThinkItem) view).itemId == id) {
            return (ThinkItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ThinkItem found = item(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Fragment fragment(FragmentActivity screen, String tag) {
        screen.getSupportFragmentManager().executePendingTransactions();
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View titleButton(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.title_bar).findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void homeListsTheAppsLocksATappedOneAndTurnsTheLockOn() throws Exception {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AppLockMainActivity home = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Without usage access the lock can't see apps: the home asks for it first.
        assertNotNull(fragment(home, "GrantUsageAccessDialogFragment"));

        AppsFragment[] apps = new AppsFragment[1];
        waitFor("apps tab shown", () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AppsFragment) {
                    apps[0] = (AppsFragment) fragment;
                }
            }
            return apps[0] != null;
        });
        AppsFragment tab = apps[0];
        waitFor("apps listed", () -> tab.adapter.getItemCount() >= 2);
        assertTrue(tab.adapter.selectedPackages.contains(new LockedApp(CHAT, "Chat")));

        // The lock is off: a bar offers to turn it on.
        assertEquals(View.VISIBLE, tab.optionView.getVisibility());
        tab.optionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("lock_enabled", false));
        assertEquals(View.GONE, tab.optionView.getVisibility());

        rowOf(tab.getView().findViewById(R.id.rv_apps), "Maps").performClick();
        waitFor("Maps locked", () -> locked(MAPS));

        tab.getView().findViewById(R.id.btn_add).performClick();
        assertEquals(AddAppLockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        titleButton(home, app.getString(R.string.settings)).performClick();
        assertEquals(AppLockSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addAppsSearchesAndLocksTheCheckedApps() throws Exception {
        AddAppLockActivity add = Robolectric.buildActivity(AddAppLockActivity.class).setup().get();
        waitFor("apps loaded", () -> add.btnSave.isEnabled());
        add.appAdapter.listFilter.filter("MAP");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, add.appAdapter.getItemCount());
        rowOf(add.findViewById(R.id.rv_apps), "Maps").performClick();
        add.btnSave.performClick();
        waitFor("saved", add::isFinishing);
        assertTrue(locked(MAPS));
        assertTrue(locked(CHAT));
    }

    @Test
    public void settingsToggleTheirOptionsAndChangeThePin() throws Exception {
        AppLockController.getInstance(app).setEnabled(true);
        AppLockSettingsActivity settings = Robolectric.buildActivity(AppLockSettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        // A PIN lock offers the random keypad, not the hidden pattern path.
        assertEquals(View.GONE, settings.mHidePatternPathItem.getVisibility());
        assertEquals(View.VISIBLE, settings.mRandomKeyboardItem.getVisibility());

        item(root, 1).findViewById(R.id.th_tb_list_item_toggle).performClick();
        assertFalse(prefs().getBoolean("lock_enabled", true));
        settings.mRandomKeyboardItem.findViewById(R.id.th_tb_list_item_toggle).performClick();
        assertTrue(prefs().getBoolean("random_password_keyboard_enabled", false));
        item(root, 201).findViewById(R.id.th_tb_list_item_toggle).performClick();
        assertTrue(prefs().getBoolean("delay_lock_enabled", false));

        item(root, 104).performClick();
        assertEquals(SecurityQuestionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        item(root, 101).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) fragment(settings, "ChooseLockTypeDialogFragment");
        chooser.getDialog().findViewById(R.id.v_pin).performClick();
        Intent reset = shadowOf(settings).getNextStartedActivity();
        assertTrue(reset.getBooleanExtra("to_reset", false));
        ChooseLockPinActivity choose = open(reset, ChooseLockPinActivity.class);
        dial(choose, "1111");
        choose.confirmButton.performClick();
        dial(choose, "1111");
        choose.confirmButton.performClick();
        assertTrue(choose.isFinishing());
        assertTrue(LockPasswordUtils.checkPin("1111", prefs().getString("pin_code_hash", null)));
        assertFalse(LockPasswordUtils.checkPin("2580", prefs().getString("pin_code_hash", null)));
    }

    @Test
    public void aSecurityQuestionLetsAForgottenPinBeReset() throws Exception {
        // Without a stored question there is no way around the PIN.
        Intent confirmIntent = new Intent(app, ConfirmLockPinActivity.class).putExtra(AppLockController.EXTRA_OPEN_MAIN, true);
        ConfirmLockPinActivity confirm = Robolectric.buildActivity(ConfirmLockPinActivity.class, confirmIntent).setup().get();
        String forgot = app.getString(R.string.forgot_confirm);
        assertNull(titleButton(confirm, forgot));

        Intent setup = new Intent(app, SecurityQuestionActivity.class).putExtra("intent_is_init_app_lock", true);
        SecurityQuestionActivity question = Robolectric.buildActivity(SecurityQuestionActivity.class, setup).setup().get();
        assertEquals(View.VISIBLE, question.findViewById(R.id.tv_skip).getVisibility());
        question.findViewById(R.id.v_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) fragment(question, "ChooseQuestionsDialogFragment");
        ((AlertDialog) chooser.getDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        String asked = app.getResources().getStringArray(R.array.retrieve_pwd_questions)[2];
        assertEquals(asked, question.questionText.getText().toString());
        question.answerInput.setText(" Pizza ");
        question.findViewById(R.id.btn_save).performClick();
        assertEquals(AppLockMainActivity.class.getName(), shadowOf(question).getNextStartedActivity().getComponent().getClassName());
        assertEquals(asked, prefs().getString("security_question", null));
        assertFalse(prefs().getString("encrypted_security_answer", "").contains("Pizza"));

        confirm = Robolectric.buildActivity(ConfirmLockPinActivity.class, confirmIntent).setup().get();
        titleButton(confirm, forgot).performClick();
        AppLockResetPasswordActivity reset = open(shadowOf(confirm).getNextStartedActivity(), AppLockResetPasswordActivity.class);
        assertEquals(asked, ((TextView) reset.findViewById(R.id.tv_question)).getText().toString());
        reset.answerInput.setText("pasta");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.toast_wrong_answer), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        reset.answerInput.setText("pizza");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertTrue(reset.isFinishing());
        Intent choose = shadowOf(reset).getNextStartedActivity();
        assertEquals(AppLockMainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ChooseLockPinActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("to_reset", false));
    }

    @Test
    public void aScreenLeftForAnotherAppLocksOnReturnUnlessOptedOut() throws Exception {
        for (boolean optOut : new boolean[]{false, true}) {
            Intent intent = new Intent(app, SecurityQuestionActivity.class).putExtra("disable_lock", optOut);
            ActivityController<SecurityQuestionActivity> screen = Robolectric.buildActivity(SecurityQuestionActivity.class, intent).setup();
            screen.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.restart().resume();
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (optOut) {
                assertNull(next);
            } else {
                assertEquals(ConfirmLockPinActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(4, next.getIntExtra(AppLockController.EXTRA_PURPOSE, 0));
            }
        }
    }

    @Test
    public void aScreenRecreatedWhileLeftStillLocksOnReturn() throws Exception {
        ActivityController<SecurityQuestionActivity> screen = Robolectric.buildActivity(SecurityQuestionActivity.class).setup();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved).destroy();
        SecurityQuestionActivity recreated = Robolectric.buildActivity(SecurityQuestionActivity.class).setup(saved).get();
        Intent next = shadowOf(recreated).getNextStartedActivity();
        assertEquals(ConfirmLockPinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDeveloperResetUnlocksEveryApp() throws Exception {
        AppLockDeveloperActivity developer = Robolectric.buildActivity(AppLockDeveloperActivity.class).setup().get();
        assertTrue(locked(CHAT));
        item(developer.getWindow().getDecorView(), 1).performClick();
        waitFor("locked apps cleared", () -> new LockedAppDao(app).getLockedApps().isEmpty());
    }

    @Test
    public void anEnrolledFingerprintUnlocksOnlyWhenSwitchedOn() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Intent intent = new Intent(app, ConfirmLockPinActivity.class).putExtra(AppLockController.EXTRA_OPEN_MAIN, true);
        for (boolean switchedOn : new boolean[]{false, true}) {
            prefs().edit().putBoolean("fingerprint_unlock_enabled", switchedOn).commit();
            ConfirmLockPinActivity confirm = Robolectric.buildActivity(ConfirmLockPinActivity.class, intent).setup().get();
            assertEquals(switchedOn ? View.VISIBLE : View.GONE, confirm.getFingerprintContainer().getVisibility());
            Intent identify = shadowOf(app).getNextStartedActivity();
            if (!switchedOn) {
                assertNull(identify);
                continue;
            }
            Robolectric.buildActivity(FingerprintActivity.class, identify).setup();
            sensor.authenticationFails();
            assertFalse(confirm.isFinishing());
            sensor.authenticationSucceeds();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(confirm.isFinishing());
            assertEquals(AppLockMainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        }
    }


    private Intent nextConfigChange() {
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if ("config_changed".equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void cleanupRemovesUninstalledAppsAndNotifiesOnlyWhileTheLockIsOn() throws Exception {
        AppLockController.getInstance(app).addLockedPackages(Arrays.asList("com.example.gone"));
        assertNull("lock off: no config push", nextConfigChange());

        AppLockController.getInstance(app).setEnabled(true);
        CleanLockedAppDBJobIntentService job = Robolectric.buildService(CleanLockedAppDBJobIntentService.class).create().get();
        job.onHandleWork(new Intent(app, CleanLockedAppDBJobIntentService.class));
        assertEquals(1, new LockedAppDao(app).getLockedApps().size());
        assertEquals(CHAT, new LockedAppDao(app).getLockedApps().get(0).packageName);
        Intent pushed = nextConfigChange();
        assertNotNull(pushed);
        ConfigChangeController.ConfigChangedData data = pushed.getParcelableExtra("config_changed_data");
        assertEquals(4, data.changeType);

        // Nothing left to clean: no further push.
        job.onHandleWork(new Intent(app, CleanLockedAppDBJobIntentService.class));
        assertNull(nextConfigChange());
    }


    @Test
    public void theMainScreenQueuesTheRecommendToLockCacheJobUntilItHasRun() throws Exception {
        AppLockPinTest.installApp(app, "com.whatsapp", "WhatsApp");
        ShadowEnvironment.addExternalDir("sdcard");
        MainScreenJobsTest.forgetJobQueues();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        MainScreenJobsTest.open();
        JobInfo queued = null;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued = job.getId() == 180909 ? job : queued;
        }
        assertNotNull(queued);
        assertEquals(RefreshInstalledRecommendToLockAppsCacheJobIntentService.class.getName(), queued.getService().getClassName());

        // The system hands the job its work: the installed recommended apps are cached.
        Robolectric.buildService(RefreshInstalledRecommendToLockAppsCacheJobIntentService.class).create().get()
                .onHandleWork(new Intent(app, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class));
        assertEquals("com.whatsapp", prefs().getString("installed_recommend_to_lock_apps_cache", null));
        scheduler.cancelAll();
        MainScreenJobsTest.open();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            assertFalse(job.toString(), job.getId() == 180909);
        }
    }

    private int reportCount() {
        BreakInAlertController alerts = BreakInAlertController.getInstance(app);
        try (Cursor cursor = alerts.breakInReportDao.queryAll()) {
            return cursor.getCount();
        }
    }

    private void wrongAttempts(int count) {
        BreakInAlertController alerts = BreakInAlertController.getInstance(app);
        app.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("break_in_alert_enabled", true).commit();
        for (int i = 0; i < count; i++) {
            alerts.onWrongAttempt(app, CHAT, 2, "000" + i);
        }
    }

    private static View rowAt(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    private static void pressDelete(BreakInAlertListActivity list) {
        list.mIvDelete.performClick();
        DialogFragment confirm = (DialogFragment) fragment(list, "DeleteConfirmDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theCameraGuideTurnsAlertsOnOnceTheCameraIsAllowed() throws Exception {
        BreakInAlertController alerts = BreakInAlertController.getInstance(app);
        BreakInAlertPermissionGuideActivity guide = Robolectric.buildActivity(BreakInAlertPermissionGuideActivity.class).setup().get();
        // Refused: the alerts stay off and a tip tells how to allow the camera.
        guide.findViewById(R.id.btn_enable).performClick();
        RuntimePermissionRequestActivity request = open(shadowOf(app).getNextStartedActivity(), RuntimePermissionRequestActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(EnableCameraPermissionTipDialogActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(alerts.isEnabled());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        guide.findViewById(R.id.btn_enable).performClick();
        assertTrue(alerts.isEnabled());
        assertTrue(guide.isFinishing());
        assertEquals(BreakInAlertListActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListOpensDeletesChosenAndClearsAllReports() throws Exception {
        BreakInAlertController alerts = BreakInAlertController.getInstance(app);
        wrongAttempts(3);
        BreakInAlertListActivity list = Robolectric.buildActivity(BreakInAlertListActivity.class).setup().get();
        waitFor("reports listed", () -> list.mAlertListAdapter.getItemCount() == 3);
        RecyclerView rows = list.findViewById(R.id.trv_break_in_alerts);

        // A tap on a report opens it full screen, naming the app.
        rowAt(rows, 0).performClick();
        BreakInAlertDetailActivity detail = open(shadowOf(list).getNextStartedActivity(), BreakInAlertDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.tv_desc)).getText().toString().contains("Chat"));

        ArrayList<View> edit = new ArrayList<>();
        list.mTitleBar.findViewsWithText(edit, app.getString(R.string.edit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        edit.get(0).performClick();
        assertEquals(View.VISIBLE, list.mEditTitleBar.getVisibility());
        rowAt(rows, 0).performClick();
        assertEquals(app.getString(R.string.title_selected_count, 1), list.mTvSelectedCount.getText().toString());
        pressDelete(list);
        waitFor("one deleted", () -> list.mAlertListAdapter.getItemCount() == 2);
        assertEquals(2, reportCount());

        // With none chosen, delete clears them all.
        edit.get(0).performClick();
        pressDelete(list);
        waitFor("all deleted", () -> list.mAlertListAdapter.getItemCount() == 0);
        assertEquals(0, reportCount());
    }

    @Test
    public void afterAnUnlockTheNewReportsShowOnceThenCountAsSeen() throws Exception {
        BreakInAlertController alerts = BreakInAlertController.getInstance(app);
        wrongAttempts(1);
        assertTrue(alerts.breakInReportDao.hasNew());
        ActivityController<BreakInAlertsAfterUnlockActivity> screen =
                Robolectric.buildActivity(BreakInAlertsAfterUnlockActivity.class, new Intent(app, BreakInAlertsAfterUnlockActivity.class)).setup();
        waitFor("report shown", () -> {
            ArrayList<View> found = new ArrayList<>();
            screen.get().alertsPanel.findViewsWithText(found, "Chat", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        screen.pause().stop();
        waitFor("reports seen", () -> !alerts.breakInReportDao.hasNew());
        assertEquals(1, reportCount());
    }


    private int disguised() {
        int count = 0;
        for (lockmodel.LockedApp locked : new LockedAppDao(app).getLockedApps()) {
            count += locked.disguised ? 1 : 0;
        }
        return count;
    }


    @Test
    public void disguisedAppsShowAFakeStopMessageBeforeTheirLock() throws Exception {
        AppLockController.getInstance(app).addLockedPackages(Arrays.asList(MAPS));
        DisguiseLockActivity screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        waitFor("locked apps listed", () -> screen.adapter.getItemCount() == 2);
        // Opened the first time, disguise lock is on; the switch turns it off and on.
        assertTrue(app.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("disguise_enabled", false));
        assertEquals(View.GONE, screen.findViewById(R.id.v_mask).getVisibility());
        screen.toggleButton.performClick();
        assertFalse(app.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("disguise_enabled", true));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_mask).getVisibility());
        java.util.List<?> shownRows = screen.adapter.apps;
        screen.toggleButton.performClick();
        waitFor("list reloaded", () -> screen.adapter.apps != shownRows);
        assertTrue(app.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("disguise_enabled", false));
        assertEquals(View.GONE, screen.findViewById(R.id.v_mask).getVisibility());

        // Select all and deselect all show once disguise is on (the bar's overflow menu holds them).
        assertTrue(screen.selectAllItem.visible && screen.deselectAllItem.visible);
        screen.selectAllItem.performClick();
        waitFor("all disguised", () -> disguised() == 2 && screen.adapter.apps.stream().allMatch(a -> a.selected));
        screen.deselectAllItem.performClick();
        waitFor("none disguised", () -> disguised() == 0 && screen.adapter.apps.stream().noneMatch(a -> a.selected));
        RecyclerView rows = screen.findViewById(R.id.trv_disguise_lock);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        waitFor("rows shown", () -> rows.getChildCount() == 2);
        ArrayList<View> chat = new ArrayList<>();
        rows.findViewsWithText(chat, "Chat", View.FIND_VIEWS_WITH_TEXT);
        rows.findContainingItemView(chat.get(0)).performClick();
        waitFor("Chat disguised", () -> disguised() == 1);
        assertTrue(new LockedAppDao(app).getLockedApps().stream().anyMatch(a -> a.disguised && a.packageName.equals(CHAT)));

        // Chat comes to the front: the lock screen opens on the fake message; a long press on OK shows the lock.
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(CHAT, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        AppLockMonitorService monitor = Robolectric.buildService(AppLockMonitorService.class).create().startCommand(0, 1).get();
        waitFor("lock screen shown", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertTrue(shown.getBooleanExtra("disguise_lock_mode_enabled", false));
        AppLockingActivity lock = open(shown, AppLockingActivity.class);
        assertEquals(View.VISIBLE, lock.disguiseView.getVisibility());
        assertEquals(View.GONE, lock.lockPanelView.getVisibility());
        lock.findViewById(R.id.btn_fake_ok).performLongClick();
        assertEquals(View.VISIBLE, lock.lockPanelView.getVisibility());
        monitor.onDestroy();
    }

    @Test
    public void disguiseTurnedOffStaysOffWhenTheScreenIsReopened() throws Exception {
        ActivityController<DisguiseLockActivity> first = Robolectric.buildActivity(DisguiseLockActivity.class).setup();
        waitFor("locked apps listed", () -> first.get().adapter.getItemCount() == 1);
        first.get().toggleButton.performClick();
        first.pause().stop().destroy();
        DisguiseLockActivity screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        waitFor("locked apps listed again", () -> screen.adapter.getItemCount() == 1);
        assertFalse(prefs().getBoolean("disguise_enabled", true));
        assertFalse(screen.toggleButton.isOn());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_mask).getVisibility());
    }

    @Test
    public void theDisguiseListShowsAppsLockedWhileTheScreenWasLeft() throws Exception {
        prefs().edit().putBoolean("is_disguise_lock_inited", true).apply();
        ActivityController<DisguiseLockActivity> screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup();
        waitFor("locked apps listed", () -> screen.get().adapter.getItemCount() == 1);
        screen.pause().stop();
        AppLockController.getInstance(app).addLockedPackages(Arrays.asList(MAPS));
        screen.restart().resume();
        waitFor("new locked app listed", () -> screen.get().adapter.getItemCount() == 2);
    }

    @Test
    public void theGuideDemonstratesTheFakeMessageAndOpensTheSetting() throws Exception {
        DisguiseLockActivity screen = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        titleButton(screen, app.getString(R.string.help)).performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        help.putExtra("should_open_disguise_lock_after_done", true);
        DisguiseLockGuideActivity guide = open(help, DisguiseLockGuideActivity.class);
        guide.findViewById(R.id.btn_try).performClick();
        assertTrue(guide.translationView.expanded);
        // The fake OK ignores a plain tap; only a long press ends the demo.
        guide.findViewById(R.id.btn_ok).performClick();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.btn_ok).performLongClick();
        assertTrue(guide.isFinishing());
        assertEquals(app.getString(R.string.toast_disguise_guide_done), ShadowToast.getTextOfLatestToast());
        assertEquals(DisguiseLockActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
