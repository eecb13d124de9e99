package ora.lib.main.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import java.util.Calendar;

import analytics.Analytics;
import app.ralvilin.RalviLinActivity;
import app.ui.listener.ViewClickListener;
import clean.master.battery.antivirus.ora.R;
import common.Logger;
import mvp.PresenterBinding;
import state.AppState;

/**
 * The Christmas sale: the upgrade screen for the CHRISTMAS product group, opened once a day from
 * the main screen while remote config enables it, or from its reminder notification. Leaving asks
 * first (app.ui.listener.ViewClickListener case 17).
 */
@PresenterBinding(RalviLinPresenter.class)
public class ChristmasSaleActivity extends RalviLinActivity {
    public static final Logger LOG = new Logger("ChristmasSaleActivity");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen opens the sale again only on a later day of the year.
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("show_christmas_sale_year", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).apply();
        }
        if (getIntent().getBooleanExtra("intent_key_jump_from_notification", false)) {
            Analytics.getInstance().logEvent("enter_christmas_sale_from_notification", null);
        }
    }

    @Override
    public RalviLinPresenter.ProductGroup getUpgradeScope() {
        return RalviLinPresenter.ProductGroup.CHRISTMAS;
    }

    @Nullable
    @Override
    public String getPurchaseScene() {
        return "ChristmasSale";
    }

    @Override
    public long getInstallDays() {
        return AppState.getFirstInstallTime(this);
    }

    @Override
    public long getLaunchTimes() {
        return AppState.cacheManager.getInt(this, 0, "launch_times");
    }

    @Override
    public void onResumeFromGooglePlay() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public void onBackPressed() {
        new ViewClickListener(this, 17).onClick(null);
    }

    /** Asks whether to leave the discount; giving up closes the sale. */
    public static class ConfirmExitDiscountDialogFragment extends ThinkDialogFragment<ChristmasSaleActivity> {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_one_time_offer);
            builder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            builder.setPositiveButton(R.string.not_now, null);
            builder.setNegativeButton(R.string.give_up, (dialog, which) -> finishHostActivity());
            return builder.create();
        }
    }
}
