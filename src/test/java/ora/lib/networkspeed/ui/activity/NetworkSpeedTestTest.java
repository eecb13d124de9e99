package ora.lib.networkspeed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import speedserver.SpeedTestServer;

/** The speed test, against the loopback test server that the setting names. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedTestTest {
    private SpeedTestServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier shown, int steps, long stepMillis) throws InterruptedException {
        for (int i = 0; i < steps && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(20);
        }
        assertTrue(shown.getAsBoolean());
    }

    private static void setServer(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences(NetworkSpeedTestPresenter.PREFS_NAME, 0)
                .edit().putString(NetworkSpeedTestPresenter.KEY_SERVER_URL, url).commit();
    }

    @Test
    public void speedTestMeasuresDownloadAndUpload() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new SpeedTestServer("DE");
        setServer(server.start());
        Application app = RuntimeEnvironment.getApplication();

        PrepareNetworkSpeedTestActivity prepare = Robolectric.buildActivity(PrepareNetworkSpeedTestActivity.class).setup().get();
        waitFor(() -> prepare.startButton.isEnabled(), 100, 100);
        prepare.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(prepare).getNextStartedActivity();
        if (next == null) {
            // Off Wi-Fi, the mobile-data reminder comes first.
            DialogFragment reminder = (DialogFragment) prepare.getSupportFragmentManager().findFragmentByTag("WifiReminderDialogFragment");
            ((AlertDialog) reminder.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(prepare).getNextStartedActivity();
        }
        assertEquals(NetworkSpeedTestMainActivity.class.getName(), next.getComponent().getClassName());

        NetworkSpeedTestMainActivity screen = Robolectric.buildActivity(NetworkSpeedTestMainActivity.class, next).setup().get();
        waitFor(() -> "127.0.0.1".contentEquals(screen.ipInfoView.getText()), 100, 100);
        assertEquals(new Locale(Locale.getDefault().getLanguage(), "DE").getDisplayCountry(), screen.locateInfoView.getText().toString());
        assertEquals(screen.getString(R.string.text_test_download_speed), screen.subTextView.getText().toString());

        // Back during the test asks first.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ConfirmExitSpeedTestDialogFragment"));

        // 15 s of download, then 15 s of upload; the result time is stored after the upload.
        waitFor(() -> screen.downloadSucceeded, 200, 200);
        assertTrue(screen.downloadSpeed > 0);
        assertEquals(screen.getString(R.string.text_test_upload_speed), screen.subTextView.getText().toString());
        waitFor(() -> screen.uploadSucceeded, 200, 200);
        assertTrue(screen.uploadSpeed > 0);
        assertNotEquals(0L, app.getSharedPreferences("network_speed_test", 0).getLong("last_network_speed_test_time", 0));
        assertTrue(screen.downloadSpeedView.getText().toString().endsWith("/s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, screen.lottieContainer.getVisibility());
    }

    @Test
    public void anUnreachableServerStopsTheTest() throws Exception {
        server = new SpeedTestServer("DE");
        String url = server.start();
        server.stop();
        setServer(url);
        PrepareNetworkSpeedTestActivity prepare = Robolectric.buildActivity(PrepareNetworkSpeedTestActivity.class).setup().get();
        String unavailable = prepare.getString(R.string.text_speed_test_server_unavailable);
        waitFor(() -> unavailable.contentEquals(prepare.statusView.getText()), 100, 100);
        assertTrue(!prepare.startButton.isEnabled());

        NetworkSpeedTestMainActivity screen = Robolectric.buildActivity(NetworkSpeedTestMainActivity.class).setup().get();
        waitFor(screen::isFinishing, 100, 100);
        assertEquals(0L, RuntimeEnvironment.getApplication().getSharedPreferences("network_speed_test", 0).getLong("last_network_speed_test_time", 0));
    }
}
