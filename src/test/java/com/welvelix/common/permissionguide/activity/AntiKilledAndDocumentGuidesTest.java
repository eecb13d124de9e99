package com.welvelix.common.permissionguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import guide.PermissionGuideController;
import guide.PermissionGuideParam;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import permission.BasePermissionUtil;
import permission.vendor.MiuiPermissionUtil;
import permission.vendor.OnePlusPermissionUtil;
import permission.vendor.OppoPermissionUtil;
import permission.vendor.VendorPermissionUtil;

/** The picture guide over the Android/data folder picker, and the vendors' "keep running" guides. */
@RunWith(RobolectricTestRunner.class)
public class AntiKilledAndDocumentGuidesTest {
    private static final String ANDROID_DATA = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    private Application app;

    /** The guide config singleton keeps the context of an earlier test's application. */
    @Before
    public void freshConfig() throws Exception {
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field instance = PermissionGuideController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static AlertDialog dialog(FragmentActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static boolean shows(AlertDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The started screens, oldest first. */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** Turns the option on and grants: the picker, then the guide over it. */
    private List<Intent> grantThroughThePicker(EmptyFolderSettingsActivity settings) {
        settings.scanAndroidToggle.onClick(null);
        dialog(settings, "RequireDocumentApiForAndroidDataDialogFragment").findViewById(R.id.btn_positive).performClick();
        List<Intent> opened = started();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, opened.get(0).getAction());
        assertEquals(DataDocumentGuideDialogActivity.class.getName(), opened.get(1).getComponent().getClassName());
        return opened;
    }

    @Test
    public void androidDataAccessShowsThePictureGuideOverThePicker() {
        EmptyFolderSettingsActivity settings = Robolectric.buildActivity(EmptyFolderSettingsActivity.class).setup().get();
        List<Intent> opened = grantThroughThePicker(settings);
        Intent picker = opened.get(0);
        Intent guide = opened.get(1);

        DataDocumentGuideDialogActivity host = Robolectric.buildActivity(DataDocumentGuideDialogActivity.class, guide).setup().get();
        AlertDialog howTo = dialog(host, "DocumentGuideDialogFragment");
        assertTrue(shows(howTo, app.getString(R.string.dialog_title_how_to_do)));
        assertTrue(shows(howTo, app.getString(R.string.dialog_msg_click_bottom_button)));
        howTo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(host.isFinishing());

        // Another folder picked: the option turns back off.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(ANDROID_DATA + "%2Fother")));
        assertFalse(settings.scanAndroidToggle.toggleButton.isOn());
        assertFalse(app.getSharedPreferences("empty_folder", 0).getBoolean("need_to_scan_android_folder_v2", true));

        // Android/data picked: the option stays on and the grant is kept, so no more asking.
        grantThroughThePicker(settings);
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(ANDROID_DATA)));
        assertTrue(settings.scanAndroidToggle.toggleButton.isOn());
        assertTrue(app.getSharedPreferences("empty_folder", 0).getBoolean("need_to_scan_android_folder_v2", false));
        settings.scanAndroidToggle.onClick(null);
        settings.scanAndroidToggle.onClick(null);
        settings.getSupportFragmentManager().executePendingTransactions();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("RequireDocumentApiForAndroidDataDialogFragment"));
    }

    @Test
    public void vendorUtilsOpenTheirAntiKilledGuidesWhichOnlyGotItCloses() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> guides = new ArrayList<>();
        for (BasePermissionUtil util : new BasePermissionUtil[]{new MiuiPermissionUtil(), new OppoPermissionUtil(),
                new VendorPermissionUtil(), new OnePlusPermissionUtil()}) {
            util.requestPermission(caller, new PermissionGuideParam(4));
            guides.addAll(started());
        }
        assertEquals(4, guides.size());
        assertEquals(MiuiAntiKilledGuideDialogActivity.class.getName(), guides.get(0).getComponent().getClassName());
        assertEquals(OppoAntiKilledGuideDialogActivity.class.getName(), guides.get(1).getComponent().getClassName());
        assertEquals(VivoAntiKilledGuideDialogActivity.class.getName(), guides.get(2).getComponent().getClassName());
        assertEquals(OnePlusAntiKilledGuideDialogActivity.class.getName(), guides.get(3).getComponent().getClassName());
        // Huawei, Meizu and the old-MIUI guide have no starter here: opened as their intents would.
        for (Class<?> cls : new Class<?>[]{HuaweiAntiKilledGuideDialogActivity.class, MeizuAntiKilledGuideDialogActivity.class,
                MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class}) {
            guides.add(new Intent(app, cls));
        }

        for (Intent intent : guides) {
            FragmentActivity host = open(intent);
            AlertDialog howTo = dialog(host, "HowToDoDialogFragment");
            String name = intent.getComponent().getShortClassName();
            assertTrue(name, shows(howTo, app.getString(R.string.dialog_title_how_to_anti_killed)));
            // Back does not close it; "Got it" closes the guide and its screen.
            howTo.onBackPressed();
            assertTrue(name, howTo.isShowing());
            howTo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(name, host.isFinishing());
        }
    }

    @SuppressWarnings("unchecked")
    private static FragmentActivity open(Intent intent) {
        try {
            Class<? extends FragmentActivity> cls = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
