package ora.lib.networkspeed.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;
import base.BaseActivity;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import mvp.PresenterBinding;
import ora.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;
import speedtest.PrepareSpeedTestView;

/**
 * Before the speed test: the start button is enabled once the test server answers. Off Wi-Fi, a
 * reminder that the test uses mobile data comes first (ViewClickListener case 20).
 */
@PresenterBinding(PrepareNetworkSpeedTestPresenter.class)
public class PrepareNetworkSpeedTestActivity extends BaseActivity<PrepareNetworkSpeedTestPresenter> implements PrepareSpeedTestView {
    public boolean isWifiConnected;
    public Button startButton;
    public TextView statusView;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_network_speed_test);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(getString(R.string.title_speed_test));
        configure.setBackClickListener(v -> finish());
        configure.apply();
        statusView = findViewById(R.id.tv_status);
        startButton = findViewById(R.id.btn_start);
        startButton.setEnabled(false);
        startButton.setOnClickListener(new ViewClickListener(this, 20));
        isWifiConnected = isWifiConnected(this);
    }

    @Override
    public void onPrepareResult(boolean ready) {
        startButton.setEnabled(ready);
        statusView.setText(ready ? R.string.text_speed_test_ready : R.string.text_speed_test_server_unavailable);
    }

    public void startTest() {
        startActivity(new Intent(this, NetworkSpeedTestMainActivity.class));
        finish();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Off Wi-Fi: the test uses mobile data; "Continue" starts it anyway. */
    public static class WifiReminderDialogFragment extends ThinkDialogFragment<PrepareNetworkSpeedTestActivity> {
        @Override
        public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_no_wifi);
            builder.setMessage(R.string.dialog_msg_speed_test_mobile_data);
            builder.setPositiveButton(R.string.th_continue, (dialog, which) -> {
                PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) getActivity();
                if (activity != null) {
                    activity.startTest();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
