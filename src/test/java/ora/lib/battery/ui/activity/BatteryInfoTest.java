package ora.lib.battery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import battery.monitor.BatteryHistory;
import battery.monitor.BatteryMonitor;
import battery.monitor.BatterySampleTask;

import batterydata.BatteryInfo;
import batterydata.BatterySample;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.ArrayList;

import ora.lib.recentapp.ui.activity.RecentAppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The battery monitor's readings and estimates, and the battery info screen that shows them. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {

    private static Intent batteryChanged(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 50)
                .putExtra("status", status).putExtra("plugged", plugged)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD).putExtra("technology", "Li-ion")
                .putExtra("voltage", 4200).putExtra("temperature", 315);
    }

    private static BatterySample sample(float level, long time) {
        BatterySample sample = new BatterySample();
        sample.level = level;
        sample.time = time;
        return sample;
    }

    @Test
    public void screenShowsTheBatteryBroadcastAndLiveCurrent() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // The battery service sends its sticky broadcast; the monitor that the app started receives it.
        BatteryMonitor monitor = BatteryMonitor.getInstance(app);
        monitor.context.sendStickyBroadcast(batteryChanged(45, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        shadowOf(Looper.getMainLooper()).idle();

        BatteryInfoMainActivity screen = Robolectric.buildActivity(BatteryInfoMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(screen.getString(R.string.battery_percent, 90), screen.levelView.getText().toString());
        assertEquals(screen.getString(R.string.text_tip_charging), screen.estimateView.detailsView.getText().toString());
        assertEquals("AC", screen.estimateView.powerSourceView.getText().toString());
        assertEquals(screen.getString(R.string.battery_time_to_full), screen.estimateTitleView.getText().toString());
        for (String shown : new String[]{screen.getString(R.string.battery_health_good), "Li-ion", "4.2 V"}) {
            ArrayList<View> found = new ArrayList<>();
            screen.infoGridView.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(shown, found.isEmpty());
        }

        // The one-second sampling task reads the current (µA scaled to mA) and the temperature.
        shadowOf((BatteryManager) monitor.batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1500000);
        new BatterySampleTask(monitor).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format("%.1f", -1500f), screen.currentChartView.leftValueView.getText().toString());
        assertEquals(String.format("%.1f", 31.5f), screen.temperatureChartView.leftValueView.getText().toString());

        screen.findViewById(R.id.btn_recent_apps).performClick();
        assertEquals(RecentAppMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chargingStateAndEstimates() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryMonitor monitor = new BatteryMonitor(app);
        // Full (5) and plugged into USB counts as charging; discharging (3) does not, whatever the plug.
        monitor.onBatteryChanged(batteryChanged(25, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB));
        assertTrue(monitor.isCharging());
        assertEquals(50f, monitor.getBatteryLevel(), 0f);
        monitor.onBatteryChanged(batteryChanged(25, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        assertFalse(monitor.isCharging());

        // Under two samples, or no drop: the default speed of 0.2 %/min, so 50% lasts 250 minutes.
        monitor.dischargeRecords.add(sample(50, 0));
        monitor.updateDischargeEstimate();
        assertEquals(250 * 60000L, monitor.dischargeTimeMillis, 1000);
        monitor.dischargeRecords.add(sample(51, 600000));
        monitor.updateDischargeEstimate();
        assertEquals(250 * 60000L, monitor.dischargeTimeMillis, 1000);
        // 4% in 10 minutes is 0.4 %/min: 125 minutes, and the speed is kept for later.
        monitor.dischargeRecords.set(1, sample(46, 600000));
        monitor.updateDischargeEstimate();
        assertEquals(125 * 60000L, monitor.dischargeTimeMillis, 1000);
        assertEquals(0.4f, app.getSharedPreferences("battery", 0).getFloat("battery_drain_speed", 0), 1e-4f);
        // 40% in one minute is clamped to 0.556 %/min.
        monitor.dischargeRecords.set(1, sample(10, 60000));
        monitor.updateDischargeEstimate();
        assertEquals((long) (50 * 60000 / 0.556), monitor.dischargeTimeMillis, 1000);

        // Plugging in clears the discharge window; the charge estimate starts from the default 1 %/min.
        monitor.onBatteryChanged(batteryChanged(25, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        assertTrue(monitor.dischargeRecords.isEmpty());
        assertEquals(50 * 60000L, monitor.chargeTimeMillis, 1000);
        // 1% in 10 minutes is below the 0.333 %/min floor.
        monitor.chargeRecords.add(sample(50, 0));
        monitor.chargeRecords.add(sample(51, 600000));
        monitor.updateChargeEstimate();
        assertEquals((long) (50 * 60000 / 0.333), monitor.chargeTimeMillis, 1000);
    }

    @Test
    public void historyWindowsKeepTheNewestAndAverageThem() {
        BatteryHistory history = new BatteryHistory();
        for (int i = 1; i <= 70; i++) {
            history.addRecord(new BatteryInfo(i, 30, 4000), 0);
            history.addRecord(new BatteryInfo(i, 30, 4000), 2);
        }
        assertEquals(61, history.drainRecords.size());
        assertEquals(10f, history.drainRecords.getFirst().current, 0f);
        assertEquals(40f, history.drainAvgLevel, 1e-4f);
        assertEquals(30f, history.drainAvgTemperature, 1e-4f);
        assertEquals(25, history.recentRecords.size());
        assertEquals(58f, history.recentAvgLevel, 1e-4f);
        assertTrue(history.chargeRecords.isEmpty());
    }

    @Test
    public void debugPercentOutOfIntRangeClampsInsteadOfCrashing() {
        BatteryDeveloperActivity screen = Robolectric.buildActivity(BatteryDeveloperActivity.class).setup().get();
        screen.percentItem.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BatteryLevelDialogFragment");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) ((ViewGroup) alert.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("99999999999");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", screen.percentItem.valueView.getText().toString());
    }

    @Test
    public void tappingChargeShowsTheChargeAverage() {
        BatteryHistory.getInstance().chargeAvgLevel = 750f;
        BatteryInfoMainActivity screen = Robolectric.buildActivity(BatteryInfoMainActivity.class).setup().get();
        screen.currentChartView.segmentControl.getChildAt(1).performClick();
        assertEquals(String.format("%.1f", 750f), screen.currentChartView.rightValueView.getText().toString());
    }
}
