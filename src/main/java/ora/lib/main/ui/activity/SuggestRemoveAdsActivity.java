/*
 * Shows a remove-ads upsell for the PROMOTION product group. When the bound RalviLinPresenter
 * delivers products, showProducts writes the claim line and, if the first product is a
 * subscription with a free trial, a two-line styled button label. When created, the activity
 * stores false under should_show_suggest_remove_ads in the "main" preferences. Every close goes
 * through finish(), which opens SuggestOneSaleActivity for users who are not pro while its
 * shud_show_suggest_one_off_sale flag is still true, so the sale screen follows this one until the
 * sale screen has been created once.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import app.ralvilin.RalviLinActivity;
import app.click.ViewClickListener;
import app.ui.actions.ClickDispatcher;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import iab.Price;

import pricing.PriceFormatter;

import common.Logger;

import state.AppState;

import strings.StringUtils;

import checker.ProUserChecker;

import mvp.PresenterBinding;

import utils.DeviceUtils;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

@PresenterBinding(RalviLinPresenter.class)
public class SuggestRemoveAdsActivity extends RalviLinActivity {
    public static final Logger LOG = new Logger("SuggestRemoveAdsActivity");
    public IabProduct product = null;
    public Button tryButton;
    public TextView claimTextView;

    @Override
    public final void initViews() {
        TextView desc = findViewById(R.id.tv_desc);
        // Html.fromHtml turns the markup in the string resource into styled text.
        desc.setText(Html.fromHtml(getString(R.string.desc_start_free_trial_no_color)));

        tryButton = findViewById(R.id.btn_try);
        ImageView imageView = findViewById(R.id.iv_close);
        imageView.setOnClickListener(new ClickDispatcher(this, 14));

        ViewClickListener viewClickListener = new ViewClickListener(this, 17);
        tryButton.setOnClickListener(viewClickListener);

        claimTextView = findViewById(R.id.tv_claim);
    }

    @Override
    public final void showUpgradedState() {
        LOG.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    /**
     * This layout has no price placeholder, so both loading callbacks do nothing except logging in
     * showLoading.
     */
    @Override
    public final void hideLoading() {
    }

    @Override
    public final long getInstallDays() {
        return AppState.getFirstInstallTime(this);
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
        return sp != null ? sp.getInt("launch_times", 0) : 0;
    }

    @Override
    public final RalviLinPresenter.ProductGroup getUpgradeScope() {
        return RalviLinPresenter.ProductGroup.PROMOTION;
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_suggest_remove_ads;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestRemoveAds";
    }

    @Override
    public final void showProducts(List<IabProduct> products, IabItemInfoSummary info) {
        if (products != null && !products.isEmpty()) {
            this.product = products.get(0);

            // Only a ProSubs first product fills the claim and the button. A null or other-type
            // product resets the button to try_for_free. A ProSubs product without a trial leaves
            // the button text as it was.
            if (product != null && product.type == IabProduct.ProductType.ProSubs) {
                IabProduct.PriceInfo priceInfo = product.getPriceInfo();
                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                Price original = this.product.price;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");

                claimTextView.setText(getString(R.string.text_claim_subscription_with_price,
                        PriceFormatter.formatClaimPrice(this, this.product.price, currency + decimalFormat.format(priceInfo.amount))));

                if (product.freeTrialDays > 0) {
                    int trialDays = product.freeTrialDays;
                    String trialCountText = getString(R.string.days_trial, trialDays);
                    // The symbol is uppercased and joined to the amount without a space; for
                    // example, "$" and 4.99 give "$4.99".
                    String afterTrialText = getString(R.string.after_trial,
                            PriceFormatter.formatPrice(this, original, currency.getSymbol().toUpperCase() + decimalFormat.format(priceInfo.amount)));
                    // The label is the after-trial price line, a newline, then the trial-day
                    // count; the span offsets below depend on this exact order and length.
                    String btnText = StringUtils.concat(afterTrialText, "\n", trialCountText);
                    tryButton.setText(btnText);

                    // First line large and bold, second line small and tinted.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tryButton.getText().toString());
                    ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getColor(R.color.disable_mask));
                    AbsoluteSizeSpan bigTextSizeSpan = new AbsoluteSizeSpan(16, true);
                    AbsoluteSizeSpan smallTextSizeSpan = new AbsoluteSizeSpan(11, true);
                    StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);

                    // With a as afterTrialText's length, [0, a) is the first line and [a, total)
                    // is the rest. For example, lines of 12 and 7 characters give 0–12 and 12–20,
                    // so the newline falls in the small, gray range.
                    stringBuilder.setSpan(bigTextSizeSpan, 0, afterTrialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(smallTextSizeSpan, afterTrialText.length(), btnText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The inclusive flags matter only for text inserted later at the span edges;
                    // the label is not edited after this.
                    stringBuilder.setSpan(grayColorSpan, afterTrialText.length(), btnText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    stringBuilder.setSpan(boldStyleSpan, 0, afterTrialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tryButton.setText(stringBuilder);
                }
            } else {
                tryButton.setText(R.string.try_for_free);
            }
        }
    }

    @Override
    public final void setupTitleBar() {
    }

    /**
     * finish() runs on every close, including both upgrade callbacks. A user whom ProUserChecker
     * reports as pro, such as one who just upgraded, never gets the sale screen.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);

        if (!ProUserChecker.isProUser(this)) {
            SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sp != null
                    ? sp.getBoolean("shud_show_suggest_one_off_sale",true)
                    : true) {
                // Passing this Activity means start adds no NEW_TASK flag and clears this
                // activity's pending transition.
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    @Override
    public final void showProLicenseUpgraded() {
        LOG.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void showLoading() {
        LOG.debug("==> showLoadingIabPrice");
    }

    @Override
    public final void onResumeFromGooglePlay() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp == null ? null : sp.edit();
        if (spEdit != null) {
            // Written on each creation, so the flag stays false after the first showing.
            spEdit.putBoolean("should_show_suggest_remove_ads", false);
            spEdit.apply();
        }

        DeviceUtils.setSystemBarColor(getWindow(),
                ContextCompat.getColor(this, R.color.transparent_black));
    }
}
