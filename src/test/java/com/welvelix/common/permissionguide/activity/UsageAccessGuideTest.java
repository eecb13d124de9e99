package com.welvelix.common.permissionguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ora.lib.applock.ui.activity.AppLockMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The app lock asks for usage access: the auto-close screen opens the settings with a "how to do"
 * guide over them, and comes back by itself once access is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAccessGuideTest {

    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        screen.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static List<Intent> started(Application app) {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            intents.add(0, intent);
        }
        return intents;
    }

    @Test
    public void usageAccessIsAskedGuidedAndTheRequestClosesOnceGranted() throws Exception {
        ShadowChoreographer.setPaused(true);
        ora.lib.applock.AppLockPinTest.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);

        AppLockMainActivity home = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        AlertDialog prompt = (AlertDialog) dialog(home, "GrantUsageAccessDialogFragment").getDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent request = started(app).get(0);
        assertEquals(PermissionRequestAutoCloseActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("usage_stats", request.getStringExtra("aola:permission"));

        ActivityController<PermissionRequestAutoCloseActivity> auto = Robolectric.buildActivity(PermissionRequestAutoCloseActivity.class, request).setup();
        List<Intent> opened = started(app);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, opened.get(0).getAction());
        Intent guide = opened.get(1);
        assertEquals(CommonGuideDialogActivity.class.getName(), guide.getComponent().getClassName());

        CommonGuideDialogActivity host = Robolectric.buildActivity(CommonGuideDialogActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DialogFragment howTo = dialog(host, "CommonGuideDialogFragment");
        assertNotNull(howTo);
        ArrayList<android.view.View> texts = new ArrayList<>();
        howTo.getDialog().getWindow().getDecorView().findViewsWithText(texts,
                app.getString(R.string.dialog_msg_single_option_enable), android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse(texts.isEmpty());

        // Still refused: it keeps waiting. Granted: it brings itself back and closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(started(app).isEmpty());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent back = started(app).get(0);
        assertEquals(PermissionRequestAutoCloseActivity.class.getName(), back.getComponent().getClassName());
        auto.pause().newIntent(back).resume();
        assertTrue(auto.get().isFinishing());
    }
}
