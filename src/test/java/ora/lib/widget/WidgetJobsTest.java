package ora.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import clean.master.battery.antivirus.ora.R;

import ora.clean.ui.activity.MainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;
import ora.lib.widget.provider.StorageUsageWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The storage widget and the screen that adds it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageWidgetShowsUsedOfTotalAndItsCleanButtonOpensJunkCleanAfterTheLanding() {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        // 128 GB of 4 KB blocks, half of them free: 64.0 G used of 128.0 G.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 31_250_000, 15_625_000, 15_625_000);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StorageUsageWidgetProvider.class, R.layout.keep_widget_storage_usage);
        View widget = widgets.getViewFor(id);
        assertEquals("64.0 G / 128.0 G", ((TextView) widget.findViewById(R.id.tv_storage_usage)).getText().toString());
        assertEquals(app.getString(R.string.clean), ((TextView) widget.findViewById(R.id.btn_clean)).getText().toString());

        widget.findViewById(R.id.btn_clean).performClick();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        // A returning user (agreed, engine ready, launched before): the landing screen waits up to
        // 5 s for a cold-start ad, which the stand-in never loads, then hands the jump on.
        app.getSharedPreferences("main", 0).edit().putBoolean("is_agreement_agreed", true)
                .putBoolean("engine_initialized", true).putInt("launch_times", 1).commit();
        LandingActivity wait = Robolectric.buildActivity(LandingActivity.class, landing).setup().get();
        wait.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wait.isFinishing());
        Intent jump = shadowOf(wait).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), jump.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, jump).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrepareScanJunkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storageWidgetBarIsRedWhenStorageIsMostlyFullAndGreenWhenMostlyFree() {
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 100, 100);
        assertEquals(0xFFE53935, storageBarColour());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 900, 900);
        assertEquals(0xFF36C27F, storageBarColour());
    }

    /** The colour at the start of the used-storage bar of a newly added storage widget. */
    private int storageBarColour() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StorageUsageWidgetProvider.class, R.layout.keep_widget_storage_usage);
        ImageView bar = widgets.getViewFor(id).findViewById(R.id.progress_bar);
        Bitmap bitmap = ((BitmapDrawable) bar.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 20, bitmap.getHeight() / 2);
    }

    @Test
    public void addWidgetPinsWhereTheLauncherCanElseShowsTheGuide() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        WidgetFunctionActivity screen = Robolectric.buildActivity(WidgetFunctionActivity.class).setup().get();
        widgets.setRequestPinAppWidgetSupported(false);
        screen.findViewById(R.id.btn_add_clean_widget).performClick();
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(WidgetManualGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(WidgetManualGuideActivity.class, guide).setup().get().isFinishing());

        widgets.setRequestPinAppWidgetSupported(true);
        screen.findViewById(R.id.btn_add_clean_widget).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
