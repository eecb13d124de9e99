package androidx.core.content.res;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.MultiCallback;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import contract.WifiSecurityView;
import lp.RiskResult;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import permission.vendor.MiuiPermissionUtil;
import permission.vendor.VendorPermissionUtil;
import utils.DeviceUtils;

/**
 * The app's Runnable dispatcher (not androidx's): c picks the branch, d and e are what it works
 * on. Each branch belongs to the screen that creates it; an unknown case throws.
 */
public final class a_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public a_2(int c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void run() {
        switch (c) {
            case 1:
                // MAX: the SDK reported itself initialised while adapters.max.SdkInitTimer polled.
                adapters.max.MaxAdapter.onSdkInitialized(((adapters.max.SdkInitTimer) d).owner,
                        (com.adtiny.core.AdMediation.InitListener) e);
                return;
            case 11: {
                // Wi-Fi check finished: the safe check mark, or the list of risks found.
                final WifiSecurityMainActivity activity = (WifiSecurityMainActivity) d;
                final List<?> risks = (List<?>) e;
                activity.scanAnimView.cancelAnimation();
                activity.flipper.setDisplayedChild(1);
                if (risks.isEmpty()) {
                    activity.mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    activity.safeResultContainer.setVisibility(View.VISIBLE);
                    activity.riskResultLayout.setVisibility(View.GONE);
                    activity.okayAnimView.setmOkayAnimViewListener(new MultiCallback(activity, 0));
                    activity.okayAnimView.startAnimation();
                    return;
                }
                int riskColor = ContextCompat.getColor(activity, R.color.wifi_security_risk);
                DeviceUtils.setStatusBarColor(activity.getWindow(), riskColor);
                activity.mainLayout.setBackgroundColor(riskColor);
                activity.safeResultContainer.setVisibility(View.GONE);
                activity.riskResultLayout.setVisibility(View.VISIBLE);
                RecyclerView riskList = activity.findViewById(R.id.rv_risk_messages);
                riskList.setLayoutManager(new LinearLayoutManager(activity));
                riskList.setAdapter(new RecyclerView.Adapter<WifiSecurityMainActivity.RiskMessageViewHolder>() {
                    @NonNull
                    @Override
                    public WifiSecurityMainActivity.RiskMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new WifiSecurityMainActivity.RiskMessageViewHolder(parent);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull WifiSecurityMainActivity.RiskMessageViewHolder holder, int position) {
                        holder.riskMessageText.setText(((RiskResult) risks.get(position)).message);
                    }

                    @Override
                    public int getItemCount() {
                        return risks.size();
                    }
                });
                return;
            }
            case 12: {
                // Wi-Fi check: the network-reach result reaches the view.
                WifiSecurityView view = ((WifiSecurityMainPresenter) d).view;
                if (view != null) {
                    view.onNetAccessChecked((RiskResult) e);
                }
                return;
            }
            case 7: {
                // MIUI floating notifications: the app's notification settings, then the guide.
                Activity activity = (Activity) e;
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                try {
                    activity.startActivity(intent);
                    CommonGuideDialogActivity.startGuideByIndex(36, activity);
                } catch (Exception ex) {
                    MiuiPermissionUtil.logger.error("Open notification settings failed", ex);
                }
                return;
            }
            case 8: {
                // Vivo float window: i Manager, then the guide.
                Activity activity = (Activity) e;
                try {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                    if (intent != null) {
                        activity.startActivity(intent);
                        CommonGuideDialogActivity.startGuideByIndex(64, activity);
                    }
                } catch (Exception ex) {
                    VendorPermissionUtil.logger.error(null, ex);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + c);
        }
    }
}
