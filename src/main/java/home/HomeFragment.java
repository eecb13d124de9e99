package home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.CallbackAdapter;
import app.ui.callback.PrimaryButtonAnimationEndListener;
import app.ui.callback.ViewAnimationUpdater;

import callbacks.PrimaryButtonCallback;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import contract.IHomeView;

import format.FileSizeFormatter;

import fragment.BaseFragment;

import java.util.ArrayList;

import listeners.ToolkitFeatureClickListener;

import mainpage.MainSideMessageListener;

import mvp.PresenterBinding;

import networkevent.NetworkUsageEvent;

import ora.clean.ui.presenter.HomePresenter;
import ora.clean.ui.view.HomeFeaturesView;
import ora.clean.ui.view.HomePrimaryButton;
import ora.lib.main.ui.view.SideMessageView;

import storageusage.StorageUsage;

import checker.ProUserChecker;

/**
 * Home tab: the primary button with the used-storage ring, the grid of six feature tiles and,
 * for free users who have not closed it, the premium side message.
 */
@PresenterBinding(HomePresenter.class)
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    public static final Logger LOG = Logger.create(HomeFragment.class);
    public static final Logger logger = LOG;

    public TitleBar titleBar;
    public View contentView;
    public HomePrimaryButton primaryButton;
    public HomeFeaturesView featuresView;
    public SideMessageView sideMessageView;
    public boolean showingSideMessage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        titleBar = root.findViewById(R.id.title_bar);
        contentView = root.findViewById(R.id.v_content);
        primaryButton = root.findViewById(R.id.primary_button);
        featuresView = root.findViewById(R.id.features_view);
        sideMessageView = root.findViewById(R.id.side_message_view);
        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();

        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_widget),
                new TitleBar.TextRes(R.string.widget), new CallbackAdapter(this, 12)));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.app_name);
        configure.setBackButtonVisible(false);
        titleBar.items = items;
        configure.apply();

        primaryButton.setListener(new PrimaryButtonCallback(this, context));
        // The centre of the button pulses, then pauses before the next pulse (the end listener).
        primaryButton.animator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f).setDuration(1000L);
        primaryButton.animator.addUpdateListener(new ViewAnimationUpdater(primaryButton, 0));
        primaryButton.animator.addListener(new PrimaryButtonAnimationEndListener(primaryButton));
        primaryButton.animator.start();
        featuresView.setListener(new ToolkitFeatureClickListener(this));

        // The side message stays closed once the user has closed it (ClickDispatcher#21).
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        long closeTime = sp == null ? 0 : sp.getLong("close_premium_side_message_time", 0);
        if (!ProUserChecker.isPro(context) && closeTime <= 0) {
            sideMessageView.setCallback(new MainSideMessageListener(this));
            sideMessageView.show();
            showingSideMessage = true;
        } else {
            sideMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setStorageUsage(StorageUsage storageUsage) {
        int percent = storageUsage.getUsedPercent();
        primaryButton.progress = percent;
        primaryButton.usedSpaceText.setText(getString(R.string.used_space_percent, percent));
        primaryButton.ringView.sweepAngle = 360f * percent / 100;
        primaryButton.ringView.invalidate();
    }

    @Override
    public final void setNetworkUsage(NetworkUsageEvent networkUsageEvent) {
        HomeFeaturesView.FeatureHolder holder = getHolder("network_traffic");
        if (holder != null) {
            holder.networkUsageText.setText(FileSizeFormatter.format(1, networkUsageEvent.totalBytes));
        }
    }

    @Override
    public final void setBatteryPercent(int batteryPercent) {
        HomeFeaturesView.FeatureHolder holder = getHolder("battery_info");
        if (holder != null) {
            holder.indicatorText.setText(getString(R.string.battery_percent, batteryPercent));
        }
    }

    @Override
    public final void setCharging(boolean isCharging) {
        HomeFeaturesView.FeatureHolder holder = getHolder("battery_info");
        if (holder != null) {
            holder.indicatorIcon.setVisibility(isCharging ? View.VISIBLE : View.GONE);
        }
    }

    private HomeFeaturesView.FeatureHolder getHolder(String featureId) {
        View itemView = featuresView == null ? null : featuresView.itemViews.get(featureId);
        return itemView == null ? null : (HomeFeaturesView.FeatureHolder) itemView.getTag();
    }
}
