/*
 * Shows a one-time sale screen for a single product. While the bound RalviLinPresenter loads
 * prices, showLoading hides the price area. showProducts then fills the claim line, the current
 * price, a discount badge and a struck-through pre-discount price from the first product it
 * receives. When created, the activity stores false under shud_show_suggest_one_off_sale in the
 * "main" preferences, turns off its enter and exit animations and ignores the back key, so the
 * upgrade callbacks close it through finish(). ExitOfferDialogFragment builds a two-button confirm
 * dialog whose negative button is tinted gray once started.
 */
package ora.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ralvilin.RalviLinActivity;
import app.ui.sticky.ClickDispatcher;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;
import com.facebook.login.g_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import iab.Price;

import pricing.PriceFormatter;

import common.Logger;

import state.AppState;

import mvp.PresenterBinding;

import utils.DeviceUtils;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

@PresenterBinding(RalviLinPresenter.class)
public class SuggestOneSaleActivity extends RalviLinActivity {
    public static final Logger LOG = new Logger("SuggestOneSaleActivity");
    /**
     * First product of the latest non-empty list passed to showProducts; it stays null until then
     * and is overwritten on each later call.
     */
    public IabProduct product = null;
    public FlashButton tryButton;
    public TextView claimTextView;
    public TextView priceTextView;
    public TextView discountTextView;
    public ImageView headerImageView;
    public View loadingPriceView;
    public TextView originalPriceTextView;
    public TextView couponTextView;

    /**
     * Opens this screen from any context with no transition animation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SuggestOneSaleActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; when the caller is an Activity, its pending transition is
        // cleared instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        context.startActivity(intent);
    }

    @Override
    public final void initViews() {
        discountTextView = findViewById(R.id.tv_discount);
        couponTextView = findViewById(R.id.tv_coupon);
        tryButton = findViewById(R.id.btn_try);
        headerImageView = findViewById(R.id.iv_header);
        loadingPriceView = findViewById(R.id.v_loading_price);

        findViewById(R.id.iv_close).setOnClickListener(new h0_2(this, 18));

        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new ClickDispatcher(this, 19));

        claimTextView = findViewById(R.id.tv_claim);
        priceTextView = findViewById(R.id.tv_price);
        originalPriceTextView = findViewById(R.id.tv_original_price);
        // The strike-through marks the computed pre-discount price, which showProducts writes
        // here, as the old price.
        originalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public final void showUpgradedState() {
        LOG.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    /**
     * Exact inverse of showLoading: the same five views become visible again and the loading
     * placeholder is removed from layout.
     */
    @Override
    public final void hideLoading() {
        LOG.debug("==> endLoadingIabPriceInfo");
        headerImageView.setVisibility(View.VISIBLE);
        discountTextView.setVisibility(View.VISIBLE);
        couponTextView.setVisibility(View.VISIBLE);
        priceTextView.setVisibility(View.VISIBLE);
        originalPriceTextView.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final long getInstallDays() {
        return AppState.getFirstInstallTime(this);
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing key reads as 0.
        return sp != null ? sp.getInt("launch_times", 0) : 0;
    }

    @Override
    public final RalviLinPresenter.ProductGroup getUpgradeScope() {
        return RalviLinPresenter.ProductGroup.ONE_OFF_SALE;
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_suggest_one_sale;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestOneSale";
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void showProducts(List<IabProduct> products, IabItemInfoSummary info) {
        headerImageView.setVisibility(View.VISIBLE);
        tryButton.setVisibility(View.VISIBLE);

        // A null or empty list leaves the price views unchanged, although the header and button
        // were already made visible above.
        if (products != null && !products.isEmpty()) {
            this.product = products.get(0);

            if (product != null) {
                IabProduct.PriceInfo priceInfo = product.getPriceInfo();
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know. Currency's toString is the ISO code, so the price reads like "USD 3.00"
                // while the claim text has no space, as in "USD3.00".
                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                Price original = this.product.price;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");

                // Set claim text with price.
                claimTextView.setText(getString(R.string.text_claim_subscription_with_price,
                        PriceFormatter.formatClaimPrice(this, this.product.price, currency + decimalFormat.format(priceInfo.amount))));

                // Set first item price.
                priceTextView.setText(
                        PriceFormatter.formatPrice(this, original, currency + " " + decimalFormat.format(priceInfo.amount))
                );

                // Set discount text, falling back to 20% when no discount is known.
                double discount = this.product.discount > 0.009 ? this.product.discount : 0.2f;
                // Discounts at or below 0.009 count as unknown. For example, 0.25 shows "-25%",
                // and the 0.2 fallback shows "-20%" after the cast truncates to int.
                discountTextView.setText(String.format("-%s%%", (int) (discount * 100)));

                // Original price.
                Double originalPrice = priceInfo.amount / (1 - discount);

                // The pre-discount price is amount / (1 - discount). For example, 3.00 at 0.25
                // gives 4.00, and 4.00 with the 0.2 fallback gives 5.00.
                originalPriceTextView.setText(
                        PriceFormatter.formatPrice(this, original, currency + " " + decimalFormat.format(originalPrice))
                );
            }
        }
    }

    @Override
    public final void setupTitleBar() {
    }

    /**
     * Clearing the transition after super.finish removes the exit animation, matching the enter
     * animation cleared in onCreate.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void showProLicenseUpgraded() {
        LOG.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void showLoading() {
        LOG.debug("==> showLoadingIabPrice");
        headerImageView.setVisibility(View.GONE);
        discountTextView.setVisibility(View.GONE);
        couponTextView.setVisibility(View.GONE);
        priceTextView.setVisibility(View.GONE);
        originalPriceTextView.setVisibility(View.GONE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResumeFromGooglePlay() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void onBackPressed() {
        // Cannot be exited by back keying.
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Clearing the transition before super.onCreate removes the enter animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp == null ? null : sp.edit();
        if (spEdit != null) {
            // While this stays false, SuggestRemoveAdsActivity.finish no longer launches this
            // screen, so the chain runs only until this activity is first created.
            spEdit.putBoolean("shud_show_suggest_one_off_sale", false);
            spEdit.apply();
        }

        DeviceUtils.setSystemBarColor(getWindow(),
                ContextCompat.getColor(this, R.color.upgradeLicenseBg));
    }

    /**
     * Confirm dialog hosted by SuggestOneSaleActivity. The positive "not now" button gets a null
     * listener, and the negative "give up" button gets its own listener.
     */
    public static class ExitOfferDialogFragment extends ThinkDialogFragment<SuggestOneSaleActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder exitConfirmDialogBuilder =
                    new ThinkDialogFragment.Builder(getActivity());
            exitConfirmDialogBuilder.setTitle(R.string.dialog_title_exit_one_time_offer);
            exitConfirmDialogBuilder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            exitConfirmDialogBuilder.setPositiveButton(R.string.not_now, null);
            exitConfirmDialogBuilder.setNegativeButton(R.string.give_up, new g_2(this, 2));
            return exitConfirmDialogBuilder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            // getContext is null when the fragment is detached, and the recolor is skipped then.
            // The cast expects the Builder's create() to have produced an AlertDialog.
            Context context = getContext();
            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Gray text makes "give up" look secondary next to "not now".
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
