/*
 * Upgrade screen built on a presenter-driven base activity. initViews wires the views, the option
 * adapter and the click handlers. showProducts fills the adapter, remembers the selected product
 * and, for non-pro users, fills the claim, button and detail texts from that product's price and
 * trial data. A completed purchase clears the list, shows the upgraded view and logs success
 * events with the purchase type, install days and launch count. Finishing as a non-pro user opens
 * the one-off sale screen unless a stored flag turns it off.
 */
package ora.lib.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import analytics.Analytics;

import checker.ProUserChecker;

import state.AppState;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import iab.Price;

import mvp.PresenterBinding;

import app.ui.callbacks.ViewClickHandler;

import clean.master.battery.antivirus.ora.R;

import app.ui.actions.ReminderClickListener;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import upgradelist.SpaceItemDecoration;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import app.ralvilin.RalviLinActivity;

import app.ui.listener.ViewClickListener;

import common.Logger;

import util.MapUtils;

import pricing.PriceFormatter;

import app.ui.sticky.ClickDispatcher;

import utils.DensityUtils;
import utils.DeviceUtils;

import app.ui.list.UpgradeOptionAdapter;

@PresenterBinding(RalviLinPresenter.class)
public class AppRalviLinActivity extends RalviLinActivity {

    public static final Logger LOG = new Logger("AppRalviLinActivity");
    /**
     * Given to the adapter as its listener in initViews; it is constructed with this activity.
     */
    public final androidx.core.view.a_2 upgradeCallback = new androidx.core.view.a_2(this, 25);
    public TextView claimView;
    public TextView detailsView;
    public TextView restoreView;
    public FlashButton purchaseButton;
    @Nullable
    public IabProduct currentProduct;
    public UpgradeOptionAdapter adapter;

    /**
     * Passes the caller's source under key_from_media. A context that is not an activity has no
     * task to start into, so it needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, AppRalviLinActivity.class);
        intent.putExtra("key_from_media", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0, 0 turns off the window's enter animation.
        overridePendingTransition(0, 0);
        DeviceUtils.setSystemBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.upgradeLicenseBg));
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // Reads the same 'main' preferences and 'launch_times' key that the landing screen's ad
        // check uses; it gives 0 when the value is missing.
        return sharedPreferences != null ? sharedPreferences.getInt("launch_times", 0) : 0;
    }

    @Override
    public final String getPurchaseScene() {
        return null;
    }

    @Override
    public final void onResumeFromGooglePlay() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void showProLicenseUpgraded() {
        LOG.debug("==> showProLicenseUpgraded");
        Toast.makeText(this.getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();

        // Clearing products and summary and then notifying empties the option list, because the
        // upgraded view replaces it.
        adapter.products = null;
        adapter.summary = null;
        adapter.notifyDataSetChanged();
        upgradedView.setVisibility(View.VISIBLE);
        claimView.setVisibility(View.GONE);

        Analytics.getInstance().logEvent("IAP_SuccessCommon", null);
        Analytics tracker = Analytics.getInstance();
        HashMap map = MapUtils.mapOf("purchase_scene", "Common");
        // The type comes from currentProduct: 'subs' for the subscription type, 'inapp' for any
        // other type, and UNKNOWN if showProducts never set a product.
        map.put("purchase_type", (this.currentProduct == null ? "UNKNOWN" :
                (this.currentProduct.type == IabProduct.ProductType.ProSubs ? "subs" :
                        "inapp")));
        // The same first-install value that getInstallDays returns.
        map.put("install_days_count", AppState.getFirstInstallTime(this));
        map.put("launch_times", getLaunchTimes());
        tracker.logEvent("IAP_Success", map);
    }

    @Override
    public final void showUpgradedState() {
        // Looks the views up itself, so this does not depend on initViews having run first.
        findViews();

        loadingView.setVisibility(View.GONE);
        upgradedView.setVisibility(View.VISIBLE);
        optionsRecyclerView.setVisibility(View.GONE);
        claimView.setVisibility(View.GONE);
    }

    @Override
    public final void showProducts(List<IabProduct> products,
                                IabItemInfoSummary summary) {
        loadingView.setVisibility(View.GONE);
        purchaseButton.setVisibility(View.VISIBLE);

        adapter.products = products;
        adapter.summary = summary;
        adapter.notifyDataSetChanged();

        // Taken from the adapter's own selection after the new list is set.
        IabProduct product = adapter.getSelectedProduct();
        currentProduct = product;

        // For pro users the claim view's visibility and the trial and claim texts are left as they
        // were.
        if (!ProUserChecker.isPro(this)) {
            claimView.setVisibility(View.VISIBLE);
            updateTrialText(product);
            updateClaimText(product);
        }
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_upgrade_license;
    }

    @Override
    public final boolean isProLicensed() {
        return ProUserChecker.isPro(this);
    }

    @Override
    public final void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // A flat, transparent title bar with black icons, so it sits on the background colour set
        // for the screen in onCreate.
        titleBar.elevation = 0.0F;
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);

        configure.setShowActions(true);
        titleBar.iconColor = ContextCompat.getColor(titleBar.getContext(), R.color.black);

        configure.setBackClickListener(new ReminderClickListener(this, 18));

        configure.apply();
    }

    @Override
    public final long getInstallDays() {
        return AppState.getFirstInstallTime(this);
    }

    /**
     * The system back key is ignored on this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void initViews() {

        // findViews has to run before the lines below, which use the fields it sets.
        findViews();
        optionsRecyclerView.setHasFixedSize(true);
        findViewById(R.id.btn_upgraded).setOnClickListener(new ViewClickHandler(this, 13));
        findViewById(R.id.tv_manage_subscription).setOnClickListener(new ViewClickListener(this, 15));

        app.ralvilin.NonScrollableLayoutManager shaderLayoutManager = new app.ralvilin.NonScrollableLayoutManager(this);
        optionsRecyclerView.setLayoutManager(shaderLayoutManager);

        int topGapPx = DensityUtils.dpToPx(8);
        optionsRecyclerView.addItemDecoration(new SpaceItemDecoration(topGapPx));

        adapter = new UpgradeOptionAdapter(this);
        adapter.listener = upgradeCallback;
        // Stable ids let the list keep its item views across the notifyDataSetChanged calls made
        // when products change.
        adapter.setHasStableIds(true);
        optionsRecyclerView.setAdapter(adapter);

        ImageView closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(new com.facebook.login.d_2(this, 16));

        purchaseButton.setFlashEnabled(true);
        purchaseButton.setOnClickListener(new h0_2(this, 16));

        String restoreHintText = getResources().getString(R.string.btn_restore_purchased);
        SpannableString text = new SpannableString(restoreHintText);
        UnderlineSpan span = new UnderlineSpan();
        // Underlines the whole restore label, from 0 to its length.
        text.setSpan(span, 0, restoreHintText.length(), 0);
        restoreView.setText(text);
        restoreView.setOnClickListener(new ClickDispatcher(this, 15));
    }

    public final void findViews() {
        loadingView = (View) this.findViewById(R.id.v_loading_price);
        upgradedView = (View) this.findViewById(R.id.v_upgraded);
        claimView = (TextView) this.findViewById(R.id.tv_claim);
        optionsRecyclerView = (ThinkRecyclerView) this.findViewById(R.id.rv_upgrade_options);
        detailsView = (TextView) this.findViewById(R.id.tv_details);
        purchaseButton = (FlashButton) this.findViewById(R.id.btn_purchase);
        restoreView = (TextView) this.findViewById(R.id.tv_restore);
    }

    @Override
    public final void finish() {
        // super.finish runs first; the sale screen is then started from the finishing activity.
        super.finish();
        if (!ProUserChecker.isPro(this)) {
            boolean shouldShowDialog = true;
            SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
            if (sharedPreferences != null) {
                // Defaults to true, so with no stored value the sale screen is shown; only a
                // stored false turns it off.
                shouldShowDialog = sharedPreferences.getBoolean("shud_show_suggest_one_off_sale", true);
            }

            if (shouldShowDialog) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    public final void updateClaimText(IabProduct thisProduct) {
        if (thisProduct == null) {
            return;
        }

        // Only products with a free trial get a price in the claim text; other products get the
        // text without a price.
        if (thisProduct.supportFreeTrial) {
            IabProduct.PriceInfo priceInfo = thisProduct.getPriceInfo();
            Currency currency = Currency.getInstance(priceInfo.currencyCode);

            Price p = thisProduct.price;
            DecimalFormat df = new DecimalFormat("0.00");
            // Uses the currency's ISO code, upper-cased, followed by the amount to two decimals;
            // for example USD and 4.5 give 'USD4.50'. updateTrialText uses the currency symbol
            // instead.
            String priceInSubscriptionDuration = currency.toString().toUpperCase() + df.format(priceInfo.amount);
            claimView.setText(
                    getString(R.string.text_claim_subscription_with_price,
                            PriceFormatter.formatClaimPrice(this, p, priceInSubscriptionDuration)));
        } else {
            claimView.setText(getString(R.string.text_claim_subscription_without_price));
        }
    }

    public final void updateTrialText(IabProduct thisProduct) {
        // Trial products get the free-trial button label and a detail line. Other products get the
        // upgrade label, and the detail view becomes invisible but keeps its space.
        if (thisProduct.supportFreeTrial) {
            this.purchaseButton.setText(getResources().getString(R.string.try_for_free));

            String trailText = getString(R.string.days_trial, thisProduct.freeTrialDays);

            DecimalFormat df = new DecimalFormat("0.00");
            Currency currency = Currency.getInstance(thisProduct.getPriceInfo().currencyCode);
            // For example, symbol '$' and amount 4.5 give '$4.50' before the price formatter runs.
            String countText = currency.getSymbol().toUpperCase() + df.format(thisProduct.getPriceInfo().amount);
            String countText2 = PriceFormatter.formatTrialPrice(this, thisProduct.price, countText);

            String detailTextContent = getString(R.string.btn_price_trail, countText2);
            // The two parts are joined as '<trial text>, <price text>'.
            this.detailsView.setText(String.format("%s, %s", trailText, detailTextContent));
            this.detailsView.setVisibility(View.VISIBLE);
        } else {
            this.purchaseButton.setText(getResources().getString(R.string.upgrade_now));
            this.detailsView.setVisibility(View.INVISIBLE);
        }
    }
}
