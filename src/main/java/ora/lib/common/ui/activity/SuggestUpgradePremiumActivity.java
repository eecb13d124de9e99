/*
 * Shows a premium-upgrade offer bound to RalviLinPresenter for the PROMOTION product group.
 * initViews caches tryButton and claimText, and showProducts later fills them from the first
 * product. It sets a claim line with the formatted price and, when the product has a free trial, a
 * two-line button label styled with spans. Upgrade callbacks close the screen. finish then opens
 * SuggestOneSaleActivity for non-pro users unless a stored flag is false.
 */
package ora.lib.common.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.ui.listener.ViewClickListener;

import state.AppState;

import checker.ProUserChecker;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import common.Logger;

import app.ui.callbacks.ViewClickHandler;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import iab.Price;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import ora.lib.main.ui.activity.SuggestOneSaleActivity;

import mvp.PresenterBinding;

import pricing.PriceFormatter;

import app.ralvilin.RalviLinActivity;

@PresenterBinding(RalviLinPresenter.class)
public class SuggestUpgradePremiumActivity extends RalviLinActivity {

    public static final Logger logger2 = new Logger("SuggestUpgradePremiumActivity");

    public FlashButton tryButton;
    public TextView claimText;

    /**
     * Holds the first product from the last non-empty showProducts call, or null until then.
     */
    public IabProduct product = null;

    @Override
    public final void showProducts(List<IabProduct> products, IabItemInfoSummary lockedCountries) {
        // With no products, both views keep their layout text.
        if (products == null || products.isEmpty()) {
            return;
        }

        product = products.get(0);

        // Without price info only the button changes; claimText keeps its layout text.
        if (product == null || !product.hasPriceInfo) {
            tryButton.setText(R.string.try_for_free);
            return;
        }

        IabProduct.PriceInfo priceInfo = product.getPriceInfo();
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        Currency currency = Currency.getInstance(priceInfo.currencyCode);

        // The amount is shown with two decimals, so 4.5 becomes "4.50". The Currency is
        // concatenated by its ISO code, giving for example "USD4.50".
        NumberFormat decimalFormat = new DecimalFormat("0.00");
        Price price = product.price;
        claimText.setText(getString(R.string.text_claim_subscription_with_price,
                PriceFormatter.formatClaimPrice(this, price, currency + decimalFormat.format(priceInfo.amount))));

        int trialDays = product.freeTrialDays;

        // With no trial the claim line is already set and the button keeps its earlier text.
        if (trialDays <= 0) {
            return;
        }

        // trial days on the first line, smaller price text below
        String trial = getString(R.string.days_trial, trialDays);
        String desc = trial + "\n" + getString(R.string.btn_price_trail, PriceFormatter.formatTrialPrice(this, price,
                currency + decimalFormat.format(priceInfo.amount)));

        tryButton.setText(desc);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tryButton.getText().toString());
        // If the trial line had 12 characters, characters 0 to 11 are drawn at 16 dp and bold.
        // Everything from the newline to the end of desc is drawn at 11 dp.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, trial.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), trial.length(), desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, trial.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // #CCFFFFFF is white at alpha 0xCC, about 80 percent opacity, applied to the price part
        // only.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CCFFFFFF")), trial.length(), desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tryButton.setText(spannableString);
    }

    @Override
    public final void showProLicenseUpgraded() {
        logger2.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void initViews() {
        TextView descTextview = findViewById(R.id.tv_desc);
        descTextview.setText(Html.fromHtml(getString(R.string.desc_start_premium_features)));

        tryButton = findViewById(R.id.btn_try);

        ImageView closeButton = findViewById(R.id.iv_close);
        // Click handlers are built from the activity and an integer tag; the close and try views
        // use different tags.
        closeButton.setOnClickListener(new ViewClickHandler(this, 8));
        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new ViewClickListener(this, 11));

        claimText = findViewById(R.id.tv_claim);
    }

    @Override
    public final void onResumeFromGooglePlay() {
        logger2.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void setupTitleBar() {

    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_suggest_upgrade_premium;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestUpgradePremium";
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animations remove the exit transition, matching the one turned off in onCreate.
        overridePendingTransition(0, 0);

        // offer the one-off sale to users who are not pro
        if (!ProUserChecker.isProUser(this)) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
            // Missing preferences or a missing key both count as true, so the sale screen opens by
            // default.
            if (sharedPreferences == null || sharedPreferences.getBoolean("shud_show_suggest_one_off_sale", true)) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showLoading() {
        logger2.debug("==> showLoadingIabPrice");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the opening transition is suppressed from the start.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // Clears should_show_suggest_remove_ads each time this screen is created; apply writes it
        // asynchronously.
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
    }

    @Override
    public final void showUpgradedState() {
        logger2.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    @Override
    public final long getInstallDays() {
        return AppState.getFirstInstallTime(this);
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);

        // Returns 0 when the preferences object is null or the key was never written.
        return sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
    }

    @Override
    public final RalviLinPresenter.ProductGroup getUpgradeScope() {
        return RalviLinPresenter.ProductGroup.PROMOTION;
    }
}
