package ora.lib.devicestatus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import battery.monitor.BatteryMonitor;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.ArrayList;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.screencheck.ui.view.PaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Device status shows the device and the battery broadcast's summary; its screen check fills the screen with a colour. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceStatusTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int background(ScreenCheckActivity screen) {
        return ((ColorDrawable) screen.backgroundView.getBackground()).getColor();
    }

    @Test
    public void deviceAndBatteryShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 100)
                .putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra("plugged", 0)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT).putExtra("technology", "Li-poly")
                .putExtra("voltage", 3850).putExtra("temperature", 415);
        app.sendStickyBroadcast(battery);
        BatteryMonitor.getInstance(app).context.sendStickyBroadcast(battery);

        DeviceStatusActivity screen = Robolectric.buildActivity(DeviceStatusActivity.class).setup().get();
        for (int i = 0; i < 100 && screen.batteryInfoCard.valueViews.get(1).length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("720 × 1280", screen.deviceInfoCard.valueViews.get(3).getText().toString());
        assertEquals(screen.getString(R.string.battery_health_overheat), screen.batteryInfoCard.valueViews.get(1).getText().toString());
        assertEquals("3.9 V", screen.batteryInfoCard.valueViews.get(4).getText().toString());
        assertEquals("41.5 \u2103", screen.batteryInfoCard.valueViews.get(5).getText().toString());
        assertEquals("Li-poly", screen.batteryInfoCard.valueViews.get(6).getText().toString());
        assertEquals("On Battery", screen.batteryInfoCard.valueViews.get(7).getText().toString());
    }

    @Test
    public void screenCheckPaletteRecoloursAndATapHidesTheOverlay() {
        DeviceStatusActivity status = Robolectric.buildActivity(DeviceStatusActivity.class).setup().get();
        status.findViewById(R.id.btn_screen_check).performClick();
        Intent next = shadowOf(status).getNextStartedActivity();
        ScreenCheckActivity screen = Robolectric.buildActivity(ScreenCheckActivity.class, next).setup().get();
        String px = screen.getString(R.string.how_many_pixels, 720) + " × " + screen.getString(R.string.how_many_pixels, 1280);
        assertEquals(px, ((TextView) screen.findViewById(R.id.tv_pixel)).getText().toString());
        assertEquals(screen.getColor(R.color.red), background(screen));

        // The title's palette button fades the palette in; a swatch fills the screen with its colour.
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.title_bar).findViewsWithText(found, screen.getString(R.string.title_bad_point_detection), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        settle();
        assertTrue(screen.paletteShown);
        assertEquals(1f, screen.paletteView.getAlpha(), 0f);
        ViewGroup swatches = screen.paletteView;
        assertEquals(8, swatches.getChildCount());
        swatches.getChildAt(2).performClick();
        assertEquals(((PaletteView.ColorSwatchView) swatches.getChildAt(2)).paint.getColor(), background(screen));
        assertEquals(screen.getColor(R.color.blue), background(screen));

        // Back closes the palette first, and stays on the screen.
        screen.onBackPressed();
        settle();
        assertFalse(screen.paletteShown);
        assertFalse(screen.isFinishing());

        // A tap on the screen hides the overlay; the next one brings it back.
        screen.findViewById(R.id.v_mask).performClick();
        settle();
        assertFalse(screen.mainVisible);
        assertEquals(0f, screen.mainView.getAlpha(), 0f);
        screen.findViewById(R.id.v_mask).performClick();
        settle();
        assertTrue(screen.mainVisible);
        assertEquals(1f, screen.mainView.getAlpha(), 0f);
    }
}
