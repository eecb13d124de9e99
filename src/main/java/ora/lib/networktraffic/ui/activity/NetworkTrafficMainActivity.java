package ora.lib.networktraffic.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.traffic.NetworkTrafficAppAdapter;
import base.BaseActivity;
import clean.master.battery.antivirus.ora.R;
import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import common.Logger;
import mvp.PresenterBinding;
import ora.lib.networktraffic.ui.contract.NetworkTrafficMainView;
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import ora.lib.networktraffic.ui.view.SegmentControl;
import trafficdata.AppTrafficInfo;

/**
 * Network traffic: per-app mobile / Wi-Fi / total use (sort dialog, adapter modes 0/1/2) for today,
 * this week or this month (segment control, w_2). Without usage access a grant prompt shows
 * (app.click.ViewClickListener case 19).
 */
@PresenterBinding(NetworkTrafficMainPresenter.class)
public class NetworkTrafficMainActivity extends BaseActivity<NetworkTrafficMainPresenter> implements NetworkTrafficMainView, NetworkTrafficAppAdapter.OwnerCallback {
    public static final Logger LOG = Logger.create(NetworkTrafficMainActivity.class);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public NetworkTrafficAppAdapter adapter;
    public SegmentControl segmentControl;
    public int selectedSegment = 0;
    public View emptyView;
    public View loadingView;
    public View grantView;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_traffic_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_network_traffic);
        configure.setBackClickListener(new app.ui.actions.ClickDispatcher(this, 15));
        configure.apply();
        emptyView = findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.v_loading);
        grantView = findViewById(R.id.v_grant);
        findViewById(R.id.btn_grant).setOnClickListener(new app.click.ViewClickListener(this, 19));
        findViewById(R.id.tv_sort).setOnClickListener(new app.ui.listener.ViewClickListener(this, 21));
        adapter = new NetworkTrafficAppAdapter(this);
        adapter.callback = this;
        recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        segmentControl = findViewById(R.id.segment_control);
        List<String> titles = Arrays.asList(getString(R.string.today), getString(R.string.this_week), getString(R.string.this_month));
        segmentControl.setSegments(() -> titles, new SegmentControl.ButtonStyle(
                ContextCompat.getDrawable(this, R.drawable.bg_battery_segment_btn),
                ContextCompat.getDrawable(this, R.drawable.bg_battery_segment_btn_selected),
                ContextCompat.getDrawable(this, R.drawable.bg_battery_segment_btn_first),
                ContextCompat.getDrawable(this, R.drawable.bg_battery_segment_btn_first_selected),
                ContextCompat.getDrawable(this, R.drawable.bg_battery_segment_btn_last),
                ContextCompat.getDrawable(this, R.drawable.bg_battery_segment_btn_last_selected),
                ContextCompat.getColor(this, R.color.th_text_gray), 0xFFFFFFFF, selectedSegment), 0);
        segmentControl.setListener(new w_2(this, 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also after coming back from the usage-access settings.
        loadingView.setVisibility(View.VISIBLE);
        segmentControl.setClickIsEnabled(false);
        getPresenter().loadTraffic(selectedSegment, 0L);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showTraffic(List<AppTrafficInfo> apps) {
        loadingView.setVisibility(View.GONE);
        grantView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        segmentControl.setClickIsEnabled(true);
        adapter.items = apps;
        adapter.setMode(adapter.mode, true);
    }

    @Override
    public void showUsageAccessRequired() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        grantView.setVisibility(View.VISIBLE);
    }

    /** Shows mobile, Wi-Fi or total use (the adapter's modes 0, 1, 2). */
    public static class SortDialogFragment extends ThinkDialogFragment<NetworkTrafficMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            String[] items = {getString(R.string.mobile_data), getString(R.string.wifi), getString(R.string.total)};
            NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) requireActivity();
            return new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle(R.string.sort_by)
                    .setSingleChoiceItems(items, activity.adapter.mode, (dialog, which) -> {
                        if (activity.adapter.items != null) {
                            activity.adapter.setMode(which, false);
                        } else {
                            activity.adapter.mode = which;
                        }
                        dialog.dismiss();
                    })
                    .create();
        }
    }
}
