package ora.lib.wifisecurity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import remoteconfig.RemoteConfig;

import whitelist.WifiSecurityScanDao;

import wifimodel.WifiNetwork;

/**
 * The Wi-Fi check on a network the test sets up; its hosts are remote-config settings pointed at
 * this machine: a portal that redirects to plain http, and a closed https port.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServerSocket portal;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        portal = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            while (!portal.isClosed()) {
                try (Socket socket = portal.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 302 Found\r\nLocation: http://portal.test/login\r\nContent-Length: 0\r\n"
                            + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                } catch (Exception e) {
                    // closed
                }
            }
        });
        server.setDaemon(true);
        server.start();
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        RemoteConfig.getInstance().values.put("app_NetAccessibleTestAddress", host);
        RemoteConfig.getInstance().values.put("app_SSLStripTestUrl", "http://" + host + ":" + portal.getLocalPort() + "/");
        RemoteConfig.getInstance().values.put("app_SSLSplitTestUrl", "https://" + host + ":" + closed.getLocalPort() + "/");
    }

    @After
    public void tearDown() throws Exception {
        portal.close();
        RemoteConfig.getInstance().values.clear();
    }

    private void wifi(boolean enabled, String ssid, String capabilities) {
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enabled);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(wifiManager).setScanResults(ssid == null ? new ArrayList<>()
                : Arrays.asList(ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", capabilities, -50, 2412)));
        NetworkInfo.State state = ssid == null ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED;
        NetworkInfo network = ShadowNetworkInfo.newInstance(ssid == null ? NetworkInfo.DetailedState.DISCONNECTED
                : NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void openNetworkBehindARedirectingPortalShowsBothRisks() throws Exception {
        wifi(true, "CafeNet", "[ESS]");
        WifiSecurityMainActivity screen = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();
        assertEquals("CafeNet", screen.wifiNameText.getText().toString());
        await(() -> screen.riskResultLayout.getVisibility() == View.VISIBLE);

        RecyclerView list = screen.findViewById(R.id.rv_risk_messages);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            shown.add(((WifiSecurityMainActivity.RiskMessageViewHolder) holder).riskMessageText.getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(app.getString(R.string.text_wifi_auth_risky),
                app.getString(R.string.text_sslstrip_risk_detect))), new HashSet<>(shown));
        assertTrue(app.getSharedPreferences("wifi_security", 0).getBoolean("has_scanned_wifi_security", false));

        // "Still use" keeps the network and leaves.
        screen.findViewById(R.id.btn_still_use).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offDisconnectedAndWhiteListedNetworksShowNoRisks() throws Exception {
        wifi(false, null, null);
        WifiSecurityMainActivity off = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();
        assertEquals(app.getString(R.string.text_wifi_not_enable), off.wifiNotAvailableTip.getText().toString());
        assertEquals(app.getString(R.string.text_enable_wifi), off.enableWifiButton.getText().toString());

        wifi(true, null, null);
        WifiSecurityMainActivity notConnected = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();
        assertEquals(app.getString(R.string.text_wifi_not_connected), notConnected.wifiNotAvailableTip.getText().toString());

        // A WPA2 network on the white list: the portal's risk is not reported.
        wifi(true, "HomeNet", "[WPA2-PSK-CCMP][ESS]");
        new WifiSecurityScanDao(app).add(new WifiNetwork(false, "HomeNet", System.currentTimeMillis(), true, "00:11:22:33:44:55"));
        WifiSecurityMainActivity home = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();
        await(() -> home.safeResultContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.riskResultLayout.getVisibility());
    }
}
