package ora.lib.networkspeed.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.networkspeed.timers.NetworkSpeedTestBackupTimer;
import app.networkspeed.timers.NetworkSpeedTestTimer;
import common.Logger;
import mvp.BasePresenter;
import mvp.view.SpeedTestPresenterContract;
import mvp.view.SpeedTestViewContract;

/**
 * Runs a speed test against the test server named by the setting
 * "network_speed_test"/"speed_test_server_url": asks it for the caller's IP and country, then
 * downloads for 15 s (NetworkSpeedTestTimer) and uploads for 15 s (NetworkSpeedTestBackupTimer),
 * reporting the running speed every 500 ms and the average at the end, in bytes per second.
 */
public class NetworkSpeedTestPresenter extends BasePresenter<SpeedTestViewContract> implements SpeedTestPresenterContract {
    public static final Logger LOG = Logger.create(NetworkSpeedTestPresenter.class);
    public static final String PREFS_NAME = "network_speed_test";
    public static final String KEY_SERVER_URL = "speed_test_server_url";
    private static final int DOWNLOAD_CHUNK = 4 * 1024 * 1024;
    private static final int UPLOAD_CHUNK = 1024 * 1024;
    private static final int TIMEOUT = 5000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean isTesting;
    /** True while bytes are being counted for the current step. */
    public volatile boolean isMeasuring;
    public CountDownTimer countDownTimer;
    /** 1 download, 2 upload. */
    public volatile int step;
    /** Each start gets a new number; transfer threads of an older test stop. */
    public volatile int generation;
    public volatile long transferredBytes;
    public volatile long measureStartTime;
    public String serverUrl;

    @Override
    public void startSpeedTest() {
        SpeedTestViewContract view = this.view;
        if (isTesting || view == null) {
            return;
        }
        isTesting = true;
        int testGeneration = ++generation;
        SharedPreferences preferences = view.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        serverUrl = preferences.getString(KEY_SERVER_URL, "");
        new Thread(() -> prepare(testGeneration), "SpeedTestPrepare").start();
    }

    @Override
    public void startTest() {
        startSpeedTest();
    }

    @Override
    public void stopSpeedTest() {
        cancelTest();
    }

    @Override
    public void cancelTest() {
        generation++;
        // StopTask clears the flags and the timer and tells the view (run at once, so a following
        // startTest starts afresh).
        new androidx.activity.a_2(new StopTask(this), 17).run();
    }

    @Override
    public boolean isSpeedTesting() {
        return isTesting;
    }

    private void prepare(int testGeneration) {
        String ip = null;
        String country = null;
        boolean reachable = false;
        if (serverUrl != null && !serverUrl.isEmpty()) {
            try {
                JSONObject location = new JSONObject(readText(serverUrl + "/ip"));
                reachable = true;
                ip = location.optString("ip", "");
                country = location.optString("country", "");
            } catch (Exception e) {
                LOG.error("Speed test server not reachable: " + serverUrl, e);
            }
        }
        boolean ready = reachable;
        String ipAddress = ip;
        String countryCode = country;
        handler.post(() -> {
            SpeedTestViewContract view = this.view;
            if (view == null || testGeneration != generation) {
                return;
            }
            if (!ready) {
                isTesting = false;
                view.onTestPrepared(false);
                return;
            }
            view.onTestPrepared(true);
            if (ipAddress.isEmpty() || countryCode.isEmpty()) {
                view.onLocationInfoFailed();
            } else {
                view.showLocationInfo(ipAddress, countryCode);
            }
            startStep(1, testGeneration);
        });
    }

    /** Starts the download (1) or upload (2) step; runs on the main thread. */
    private void startStep(int stepKind, int testGeneration) {
        step = stepKind;
        transferredBytes = 0;
        measureStartTime = SystemClock.elapsedRealtime();
        isMeasuring = true;
        if (stepKind == 1) {
            view.onDownloadStarted();
            new Thread(() -> download(testGeneration), "SpeedTestDownload").start();
            countDownTimer = new NetworkSpeedTestTimer(this).start();
        } else {
            view.onUploadStarted();
            new Thread(() -> upload(testGeneration), "SpeedTestUpload").start();
            countDownTimer = new NetworkSpeedTestBackupTimer(this).start();
        }
    }

    /** Average speed of the current step so far, bytes per second. */
    public long currentSpeed() {
        long elapsed = SystemClock.elapsedRealtime() - measureStartTime;
        if (elapsed <= 0) {
            return 0;
        }
        return transferredBytes * 1000 / elapsed;
    }

    /** Each 500 ms tick of either timer: shows the running speed of the step. */
    public static void onTimerTick(NetworkSpeedTestPresenter presenter) {
        SpeedTestViewContract view = presenter.view;
        if (view == null || !presenter.isMeasuring) {
            return;
        }
        long speed = presenter.currentSpeed();
        if (presenter.step == 1) {
            view.onDownloadSpeedUpdated(speed);
        } else {
            view.onUploadSpeedUpdated(speed);
        }
    }

    /** The 15 s of download are over: report it and start the upload. */
    public void onDownloadTimerFinished() {
        if (!isMeasuring || step != 1 || view == null) {
            return;
        }
        isMeasuring = false;
        long speed = currentSpeed();
        if (transferredBytes > 0) {
            view.onDownloadComplete(speed);
        } else {
            view.onDownloadFailed();
        }
        startStep(2, generation);
    }

    /** The 15 s of upload are over: report it; the test ends. */
    public void onUploadTimerFinished() {
        if (!isMeasuring || step != 2 || view == null) {
            return;
        }
        isMeasuring = false;
        isTesting = false;
        generation++;
        long speed = currentSpeed();
        if (transferredBytes > 0) {
            view.onUploadComplete(speed);
        } else {
            view.onUploadFailed();
        }
    }

    private boolean isCurrent(int testGeneration, int stepKind) {
        return testGeneration == generation && isMeasuring && step == stepKind;
    }

    private void download(int testGeneration) {
        byte[] buffer = new byte[64 * 1024];
        try {
            while (isCurrent(testGeneration, 1)) {
                HttpURLConnection connection = open(serverUrl + "/download?size=" + DOWNLOAD_CHUNK);
                try (InputStream in = connection.getInputStream()) {
                    int n;
                    while ((n = in.read(buffer)) > 0 && isCurrent(testGeneration, 1)) {
                        transferredBytes += n;
                    }
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            LOG.error("Download failed", e);
        }
    }

    private void upload(int testGeneration) {
        byte[] buffer = new byte[64 * 1024];
        try {
            while (isCurrent(testGeneration, 2)) {
                HttpURLConnection connection = open(serverUrl + "/upload");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(UPLOAD_CHUNK);
                try {
                    try (OutputStream out = connection.getOutputStream()) {
                        for (int sent = 0; sent < UPLOAD_CHUNK; sent += buffer.length) {
                            out.write(buffer);
                            if (isCurrent(testGeneration, 2)) {
                                transferredBytes += buffer.length;
                            }
                        }
                    }
                    connection.getInputStream().close();
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            LOG.error("Upload failed", e);
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }

    private static String readText(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Stops a test: the flags, the timer and the view (androidx.activity.a_2 case 17). */
    public static final class StopTask {
        public final NetworkSpeedTestPresenter presenter;

        public StopTask(NetworkSpeedTestPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
