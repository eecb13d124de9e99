package ora.lib.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ToggleThinkItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.MultiCallback;
import app.util.AppSingleton;

import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.toolbar.receiver.RetryStartToolbarReceiver;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.torch.ui.activity.TorchActivity;
import ora.lib.main.ui.activity.LandingActivity;

import toolbarservice.ToolbarServiceLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;

/** The toolbar notification: shortcuts in an ongoing notification while it is on; a failed start retries by alarm. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // These singletons keep the first test's application (a host matter).
        for (String name : new String[]{"service.ServiceStarter", "app.util.AppSingleton"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The app's own start has queued the service already.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearStartedServices();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Intent click(View bar, int button) {
        bar.findViewById(button).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void ongoingToolbarOpensEachFeatureAndGoesWhenTurnedOff() {
        List<Boolean> results = new ArrayList<>();
        ToolbarServiceLauncher.startToolbarServiceIfNeeded(app, results::add);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ToolbarService.class.getName(), start.getComponent().getClassName());
        ServiceController<ToolbarService> controller = Robolectric.buildService(ToolbarService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
        Notification bar = shadowOf(notifications()).getNotification(ToolbarService.NOTIFICATION_ID);
        assertNotNull(bar);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        View views = bar.contentView.apply(app, new FrameLayout(app));
        int[] buttons = {R.id.btn_junk_clean, R.id.btn_antivirus, R.id.btn_battery_info, R.id.btn_notification_clean};
        String[] features = {"junk_clean", "antivirus", "battery_info", "notification_cleaner"};
        for (int i = 0; i < buttons.length; i++) {
            Intent open = click(views, buttons[i]);
            assertEquals(LandingActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("jump_feature", open.getAction());
            assertEquals(features[i], open.getStringExtra("to_feature"));
        }
        assertEquals(TorchActivity.class.getName(), click(views, R.id.btn_torch).getComponent().getClassName());

        // Turned off in the notification settings: the service is stopped and starts no more.
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        ToggleThinkItem toolbar = toggle(settings.getWindow().getDecorView());
        assertTrue(toolbar.toggleButton.isOn());
        toolbar.toggleButton.performClick();
        assertFalse(app.getSharedPreferences("toolbar", 0).getBoolean("notification_toolbar_enabled", true));
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ToolbarServiceLauncher.startToolbarServiceIfNeeded(app, results::add);
        assertNull(shadowOf(app).getNextStartedService());
        // A start that was already on its way finds the switch off and ends at once.
        controller.startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void aStartNotConfirmedInTimeRetriesByAlarm() {
        ToolbarServiceLauncher.startToolbarServiceIfNeeded(app, new MultiCallback(AppSingleton.getInstance(app), 0));
        assertNotNull(shadowOf(app).getNextStartedService());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());
        // The service never confirms its foreground start within 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ShadowAlarmManager.ScheduledAlarm retry = alarms.getNextScheduledAlarm();
        assertNotNull(retry);
        assertTrue(retry.getTriggerAtMs() > System.currentTimeMillis() + 20_000);
        Intent fire = shadowOf(retry.operation).getSavedIntent();
        assertEquals(RetryStartToolbarReceiver.class.getName(), fire.getComponent().getClassName());
        new RetryStartToolbarReceiver().onReceive(app, fire);
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static ToggleThinkItem toggle(View view) {
        if (view instanceof ToggleThinkItem) {
            return (ToggleThinkItem) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ToggleThinkItem found = toggle(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
