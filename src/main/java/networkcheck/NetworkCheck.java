package networkcheck;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks, off the main thread, that the speed test server answers at serverUrl + "/ip", and tells
 * the callback on the main thread. An empty address is never ready.
 */
public final class NetworkCheck {
    public final String serverUrl;
    public final Callback callback;

    public NetworkCheck(String serverUrl, Callback callback) {
        this.serverUrl = serverUrl;
        this.callback = callback;
    }

    public void start() {
        new Thread(() -> {
            boolean ready = isServerReady(serverUrl);
            new Handler(Looper.getMainLooper()).post(() -> callback.onSpeedTestReady(ready));
        }, "NetworkCheck").start();
    }

    public static boolean isServerReady(String serverUrl) {
        if (serverUrl == null || serverUrl.isEmpty()) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/ip").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public interface Callback {
        void onSpeedTestReady(boolean ready);
    }
}
