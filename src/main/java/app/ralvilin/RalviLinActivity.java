/*
 * Base screen for buying or upgrading to the pro license. Subclasses supply the purchase scene,
 * install timestamp and launch count, and may override the layout and product group. onCreate sets
 * the layout, requires licensing to be initialized, builds the title bar and option list, then
 * asks the presenter to load products. The overridden LicenseUpgradeView methods update that
 * screen when called: loading, product list, errors, dialogs and the upgraded state. Progress
 * dialogs are found again by fragment tag so that the matching dismiss method can close them.
 */
package app.ralvilin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.a.w_2;
import com.facebook.internal.h0_2;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.dialog.DismissableDialog;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.RalviLinPresenter;

import analytics.Analytics;
import app.ads.MultiCallback;
import contract.LicenseUpgradeContract;
import licenseview.LicenseUpgradeView;
import dialogs.AlertDialogFragment;
import dialogs.BaseDialogFragment;
import dialogs.ConfirmDialogFragment;
import dialogs.ErrorDialogFragment;
import helpers.Delay;
import iab.IabItemInfoSummary;
import iab.IabProduct;
import iab.Price;
import licensing.LicenseInitChecker;
import licensing.LicenseManager;
import app.ui.sticky.ClickDispatcher;
import common.Logger;
import base.BaseActivity;
import pricing.PriceFormatter;
import app.ui.list.UpgradeOptionAdapter;
import upgradelist.SpaceItemDecoration;
import utils.DensityUtils;
import utils.DeviceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

public abstract class RalviLinActivity extends BaseActivity<LicenseUpgradeContract> implements LicenseUpgradeView {

    public static final Logger logger = new Logger("RalviLinActivity");

    @Override
    public final void showProLicensePaused(@NonNull final String sku) {
        logger.debug("==> showProLicensePaused");
        // The dialog can't be cancelled by back or an outside touch. Resume opens the subscription
        // page for sku and finishes this activity through DialogActionListener kind 0, and Cancel
        // only dismisses through DismissOrOpenListener kind 0.
        new AlertDialog.Builder(this).setCancelable(false).setMessage(clean.master.battery.antivirus.ora.R.string.dialog_message_license_paused_to_resume).setPositiveButton(clean.master.battery.antivirus.ora.R.string.dialog_button_resume, new DialogActionListener(0, this, sku)).setNegativeButton(R.string.cancel, new DismissOrOpenListener(0)).create().show();
    }

    /**
     * Dismissing this dialog does nothing, so the screen stays open.
     */
    public static class GpBillingUnavailableDialogFragment extends AlertDialogFragment {
        @Override
        public final void onDismiss() {
        }
    }

    /**
     * Dismissing this dialog does nothing, so the screen stays open.
     */
    public static class GpUnavailableDialogFragment extends ConfirmDialogFragment {
        @Override
        public final void onDismiss() {}
    }

    /**
     * On dismiss, restarts the app when licensing is initialized; if the fragment is detached or
     * licensing isn't initialized, nothing happens.
     */
    public static class AlreadyPurchasedDialogFragment extends ErrorDialogFragment {
        @Override
        public final void onDismiss() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The manager is obtained before the initialization check, the same order onCreate
            // uses.
            LicenseManager.getInstance(activity);
            if (LicenseInitChecker.isInitialized()) {
                Delay.restartApp(activity);
                return;
            }
            return;
        }
    }

    /** Closes the hosting activity when dismissed. */
    public static class GpPriceFailedDialogFragment extends BaseDialogFragment {
        @Override
        public final void onDismiss() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Returning null makes both analytics events log the scene as "Common".
     */
    @Nullable
    public abstract String getPurchaseScene();

    /**
     * The result is subtracted from the current time in milliseconds, so it is used as an epoch
     * timestamp rather than as a count of days.
     */
    public abstract long getInstallDays();

    /**
     * Logged unchanged as "launch_times" in both the view and success events.
     */
    public abstract long getLaunchTimes();

    /**
     * The view fields stay null until initViews runs from onCreate, and the show and hide methods
     * rely on it having run.
     */
    public View loadingView;
    public TextView claimPriceView;
    public View upgradedView;
    public ThinkRecyclerView optionsRecyclerView;
    public UpgradeOptionAdapter optionsAdapter;
    /**
     * Handed to the options adapter as its listener in initViews.
     */
    public final w_2 retryAction = new w_2(this, 8);
    /**
     * Set to the adapter's selected product each time showProducts runs. showProLicenseUpgraded
     * reads it to log the purchase type, and null is logged as "UNKNOWN".
     */
    @Nullable
    public IabProduct currentLicense;

    @LayoutRes
    public int getLayoutResId() { return clean.master.battery.antivirus.ora.R.layout.activity_license_upgrade; }

    /**
     * Passed to the presenter when products are loaded in onCreate.
     */
    public RalviLinPresenter.ProductGroup getUpgradeScope() { return RalviLinPresenter.ProductGroup.ALL; }

    @Override
    public void showProLicenseUpgraded() {
        logger.debug("==> showProLicenseUpgraded");

        Toast.makeText(getApplicationContext(), getString(clean.master.battery.antivirus.ora.R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        // Clearing products and summary empties the option list, leaving the upgraded view and no
        // claim line.
        optionsAdapter.products = null;
        optionsAdapter.summary = null;
        optionsAdapter.notifyDataSetChanged();
        upgradedView.setVisibility(View.VISIBLE);
        claimPriceView.setVisibility(View.GONE);

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();

        String purchaseScene = getPurchaseScene();
        if (purchaseScene == null) {
            purchaseScene = "Common";
        }
        params.put("purchase_scene", purchaseScene);

        String purchaseType;
        if (currentLicense == null) {
            purchaseType = "UNKNOWN";
        } else if (currentLicense.type == IabProduct.ProductType.ProSubs) {
            purchaseType = "subs";
        } else {
            purchaseType = "inapp";
        }
        params.put("purchase_type", purchaseType);

        // Converted to days the same way as in onCreate.
        params.put("install_days_count", (System.currentTimeMillis() - getInstallDays()) / (1000 * 60 * 60 * 24));
        params.put("launch_times", getLaunchTimes());

        analytics.logEvent("IAP_Success", params);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code, result code and data are ignored, so any returned result triggers a
        // purchase restore.
        getPresenter().restorePurchases(false);
    }

    public void initViews() {
        ((ImageView) findViewById(clean.master.battery.antivirus.ora.R.id.iv_header)).setImageResource(clean.master.battery.antivirus.ora.R.drawable.img_vector_remove_ads);
        loadingView = findViewById(clean.master.battery.antivirus.ora.R.id.v_loading_price);
        upgradedView = findViewById(clean.master.battery.antivirus.ora.R.id.v_upgraded);

        optionsAdapter = new UpgradeOptionAdapter(this);
        optionsAdapter.listener = retryAction;
        // Stable ids let RecyclerView keep item views matched across the notifyDataSetChanged
        // calls that showProducts and showProLicenseUpgraded make.
        optionsAdapter.setHasStableIds(true);
        optionsRecyclerView = findViewById(clean.master.battery.antivirus.ora.R.id.rv_upgrade_options);
        optionsRecyclerView.setHasFixedSize(true);
        // The list itself never scrolls, so every option is laid out at once.
        NonScrollableLayoutManager layoutManager = new NonScrollableLayoutManager(this);
        optionsRecyclerView.setLayoutManager(layoutManager);
        // Spacing between options is 10 dp, converted to pixels.
        final int spaceSize = DensityUtils.dpToPx(10f);
        optionsRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceSize));
        optionsRecyclerView.setAdapter(optionsAdapter);

        claimPriceView = (TextView) findViewById(clean.master.battery.antivirus.ora.R.id.tv_claim);
        findViewById(clean.master.battery.antivirus.ora.R.id.btn_upgraded).setOnClickListener(new h0_2(this, 2));
        findViewById(clean.master.battery.antivirus.ora.R.id.tv_manage_subscription).setOnClickListener(new ClickDispatcher(this, 1));
    }

    public void setupTitleBar() {
        List<TitleBar.ButtonItem> titleBarItemList = new ArrayList<>(1);
        // The restore-purchase button is added only for users without a pro license; licensed
        // users get an empty action list.
        if (!this.isProLicensed()) {
            titleBarItemList.add(new TitleBar.ButtonItem(new TitleBar.IconRes(0), new TitleBar.TextRes(clean.master.battery.antivirus.ora.R.string.btn_restore_purchased), new MultiCallback(this, 6)));
        }
        TitleBar titleBar = (TitleBar) findViewById(clean.master.battery.antivirus.ora.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.items = titleBarItemList;
        titleBar.elevation = 0f;
        // -1 is the ARGB int for opaque white.
        titleBar.iconColor = -1;
        configure.setShowActions(true);
        titleBar.buttonColor = ContextCompat.getColor(titleBar.getContext(), clean.master.battery.antivirus.ora.R.color.iab_color_primary);
        configure.setBackClickListener(new com.facebook.login.d_2(this, 2));
        configure.apply();
    }

    public boolean isProLicensed() {
        // Queries the license manager on every call, so the answer follows the current license
        // state rather than the state at creation.
        return LicenseManager.getInstance(this).isProLicensed();
    }

    @Override
    public final void dismissQueryLoading() {
        // Uses the tag that showHandlingIabSubPurchaseQuery shows its dialog under; if no such
        // dialog exists, nothing happens.
        DialogFragment progressDialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("handling_iab_sub_purchase_query");
        if (progressDialogFragment != null) {
            if (progressDialogFragment instanceof DismissableDialog) {
                ((DismissableDialog) progressDialogFragment).dismissSafely(this);
                return;
            }

            try {
                // Errors from a plain dismiss, such as one after state has been saved, are
                // swallowed so closing the loading dialog can't crash the screen.
                progressDialogFragment.dismiss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public final void dismissRestoreLoading() {
        // Matches the fragment tag used by showRestoreLoading, not the parameter tag stored inside
        // the dialog.
        DialogFragment progressDialogFragment2 = (DialogFragment) getSupportFragmentManager().findFragmentByTag("loading_for_restore_iab_pro");
        if (progressDialogFragment2 != null) {
            if (progressDialogFragment2 instanceof DismissableDialog) {
                ((DismissableDialog) progressDialogFragment2).dismissSafely(this);
                return;
            }

            try {
                progressDialogFragment2.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void showAlreadyPurchasedDialog() {
        AlreadyPurchasedDialogFragment alreadyPurchasedDialogFragment = new AlreadyPurchasedDialogFragment();
        alreadyPurchasedDialogFragment.show(this,"AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public final void showGpBillingUnavailableDialog() {
        GpBillingUnavailableDialogFragment gpBillingUnavailableDialogFragment = new GpBillingUnavailableDialogFragment();
        gpBillingUnavailableDialogFragment.show(this, "GPBillingUnavailableDialogFragment");
    }

    @Override
    public final void showGpPriceFailedDialog() {
        GpPriceFailedDialogFragment gpPriceFailedDialogFragment = new GpPriceFailedDialogFragment();
        gpPriceFailedDialogFragment.show(this,"GPPriceLaidFailedDialogFragment");
    }

    @Override
    public final void showGpUnavailableDialog() {
        GpUnavailableDialogFragment unavailableDialogFragment = new GpUnavailableDialogFragment();
        unavailableDialogFragment.show(this,"GPUnavailableDialogFragment");
    }

    @Override
    public final void showNetworkError() {
        Toast.makeText(getApplicationContext(), getString(clean.master.battery.antivirus.ora.R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showRestoreLoading() {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.loading);
        // This parameter tag differs from the fragment tag, and dismissRestoreLoading looks the
        // dialog up by the fragment tag.
        parameter.tag = "waiting_for_restore_pro";
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        // No listener is attached to the progress dialog.
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "loading_for_restore_iab_pro");
    }

    @Override
    public final void showHandlingIabSubPurchaseQuery() {
        logger.debug("=== start show HandlingIabSubPurchaseQuery");
        String str = "handling_iab_sub_purchase_query";
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(str);
        // An existing dialog with this tag is left in place, so repeated calls still show only
        // one.
        if (findFragmentByTag != null) {
            logger.debug("=== HandlingIabSubPurchaseQuery dialog is showing");
        }
        else {
            Context applicationContext = getApplicationContext();
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            parameter.message = applicationContext.getString(R.string.loading);
            parameter.tag = "querying_iab_sub_item";
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            progressDialogFragment.setArguments(bundle);
            progressDialogFragment.listener = null;
            progressDialogFragment.showSafely(this, str);
        }
    }

    @Override
    public final void showToast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showNoProPurchasedToast() {
        Toast.makeText(getApplicationContext(), clean.master.battery.antivirus.ora.R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProducts(List<IabProduct> list, IabItemInfoSummary iabItemInfoSummary) {
        // The loading view is hidden as soon as products arrive, whatever the license state.
        loadingView.setVisibility(View.GONE);
        optionsAdapter.products = list;
        optionsAdapter.summary = iabItemInfoSummary;
        optionsAdapter.notifyDataSetChanged();
        // The selection is read only after the adapter holds the new list, so currentLicense
        // refers to one of the new products.
        IabProduct selectedProduct = optionsAdapter.getSelectedProduct();
        currentLicense = selectedProduct;
        // For licensed users the claim line's visibility and text are left as they were.
        if (!isProLicensed()) {
            claimPriceView.setVisibility(View.VISIBLE);
            // Without a selection or price info the claim view becomes visible but keeps its
            // previous text.
            if (selectedProduct != null && selectedProduct.hasPriceInfo) {
                IabProduct.PriceInfo priceInfo = selectedProduct.getPriceInfo();
                Currency currencyObj = Currency.getInstance(priceInfo.currencyCode);
                Price adapterPrice = currentLicense.price;
                // The price text is the upper-cased currency code followed by the amount to two
                // decimals: code EUR with amount 4.5 gives "EUR4.50". It is passed to
                // PriceFormatter together with the product's price, and an unknown currency code
                // makes Currency.getInstance throw.
                claimPriceView.setText(getString(clean.master.battery.antivirus.ora.R.string.text_claim_subscription_with_price,
                        PriceFormatter.formatPrice(this, adapterPrice, currencyObj.toString().toUpperCase()+ (new DecimalFormat("0.00") ).format(priceInfo.amount))));
            }
        }
    }

    @Override
    public final Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpgradedState() {
        // Unlike showProLicenseUpgraded, this hides the option list itself, leaves the adapter
        // data alone and logs nothing.
        loadingView.setVisibility(View.GONE);
        upgradedView.setVisibility(View.VISIBLE);
        optionsRecyclerView.setVisibility(View.GONE);
        claimPriceView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        DeviceUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, clean.master.battery.antivirus.ora.R.color.iab_color_primary));
        // The layout must be set before setupTitleBar and initViews look up their views.
        setContentView(getLayoutResId());
        LicenseManager.getInstance(this);
        // If licensing is still uninitialized after getInstance, creation aborts with an
        // IllegalStateException.
        if (! LicenseInitChecker.isInitialized()) {
            throw new IllegalStateException("ThinkLicenseController is not init");
        }
        setupTitleBar();
        initViews();
        // Products are requested only after the views exist, since the view methods write into
        // them.
        getPresenter().loadIabProductItems(getUpgradeScope(), isProLicensed());

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();

        String purchaseScene = getPurchaseScene();
        if (purchaseScene == null) {
            purchaseScene = "Common";
        }
        params.put("purchase_scene", purchaseScene);

        // milliseconds per day
        params.put("install_days_count", (System.currentTimeMillis() - getInstallDays()) / (1000 * 60 * 60 * 24));
        params.put("launch_times", getLaunchTimes());

        // Logged on every onCreate, which also runs again when the activity is recreated.
        analytics.logEvent("IAP_View", params);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
