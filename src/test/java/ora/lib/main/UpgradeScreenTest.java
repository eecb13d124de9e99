package ora.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import checker.ProUserChecker;

import licensing.LicenseManager;

import tracker.EasyTracker;
import trackhandler.TrackHandler;

import app.me.MeFragment;

import ora.clean.ui.activity.MainActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade screen, opened from the Me tab's "Remove Ads" row: it lists the store's products;
 * buying through the billing stand-in leaves the app unpaid unless the test sets a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeScreenTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final TrackHandler recorder = new TrackHandler() {
        @Override
        public void init(Application application) {
        }

        @Override
        public void sendEvent(String name, Map<String, ?> params) {
            events.add(name);
        }
    };

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        EasyTracker.getInstance().eventHandlers.add(recorder);
        clearLicence();
        // The store lists the four products of the default group, with prices.
        BillingClient.setTestProductDetails(Arrays.asList(
                new ProductDetails("subs.vip.1m.01", "USD", 2_990_000),
                new ProductDetails("subs.vip.3m.01", "USD", 6_990_000),
                new ProductDetails("subs.vip.1y.01", "USD", 19_990_000),
                new ProductDetails("iap.vip.lifetime.01", "USD", 29_990_000),
                new ProductDetails("subs.vip.1y.03", "USD", 9_990_000)));
    }

    @After
    public void tearDown() {
        EasyTracker.getInstance().eventHandlers.remove(recorder);
        BillingClient.setTestProductDetails(Collections.emptyList());
        BillingClient.setTestPurchases(BillingClient.INAPP, Collections.emptyList());
        BillingClient.setTestPurchases(BillingClient.SUBS, Collections.emptyList());
        clearLicence();
    }

    /** The licence store outlives each test's application (a host matter): keep it empty. */
    private static void clearLicence() {
        LicenseManager.getInstance(RuntimeEnvironment.getApplication()).context
                .getSharedPreferences("license", 0).edit().clear().commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The store's record of a purchase of this product. */
    private static List<Purchase> purchaseOf(String productId) throws Exception {
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-1\"}";
        return Collections.singletonList(new Purchase(json, "sig"));
    }

    /** Main screen, Me tab, "Remove Ads": the upgrade screen that the row starts. */
    private AppRalviLinActivity openFromMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.tabActivityDelegate.tabLayout;
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof MeFragment ? (MeFragment) f : me;
        }
        View row = me.listLayout.getChildAt(0);
        assertEquals(main.getString(R.string.remove_ads), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppRalviLinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MeTab", next.getStringExtra("key_from_media"));
        AppRalviLinActivity upgrade = Robolectric.buildActivity(AppRalviLinActivity.class, next).setup().get();
        RecyclerView options = upgrade.findViewById(R.id.rv_upgrade_options);
        waitFor(() -> options.getAdapter().getItemCount() == 4 && upgrade.purchaseButton.getVisibility() == View.VISIBLE);
        return upgrade;
    }

    @Test
    public void removeAdsOpensTheUpgradeScreenAndAPurchaseStaysUnpaid() throws Exception {
        AppRalviLinActivity upgrade = openFromMeTab();
        // The recommended yearly plan is selected: a free trial, with its price in the details.
        assertEquals(upgrade.getString(R.string.try_for_free), upgrade.purchaseButton.getText().toString());
        assertTrue(upgrade.detailsView.getText().toString(), upgrade.detailsView.getText().toString().contains("19.99"));
        assertEquals(View.VISIBLE, upgrade.claimView.getVisibility());

        upgrade.purchaseButton.performClick();
        // The stand-in store answers: the user cancelled.
        waitFor(() -> events.contains("IAP_Failed"));
        events.clear();
        assertFalse(ProUserChecker.isPro(upgrade));
        assertEquals(View.GONE, upgrade.findViewById(R.id.v_upgraded).getVisibility());
        assertEquals(View.VISIBLE, upgrade.claimView.getVisibility());

        // Closing the screen unpaid offers the one-off sale once.
        shadowOf(upgrade).clearNextStartedActivities();
        upgrade.findViewById(R.id.iv_close).performClick();
        assertTrue(upgrade.isFinishing());
        Intent sale = shadowOf(upgrade).getNextStartedActivity();
        assertNotNull(sale);
        assertEquals(SuggestOneSaleActivity.class.getName(), sale.getComponent().getClassName());
    }

    @Test
    public void restoreReadsAPurchaseThatTheStoreReports() throws Exception {
        AppRalviLinActivity upgrade = openFromMeTab();
        // No purchase: restoring leaves the app unpaid.
        upgrade.restoreView.performClick();
        String none = upgrade.getString(R.string.toast_no_pro_purchased);
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ProUserChecker.isPro(upgrade));

        BillingClient.setTestPurchases(BillingClient.INAPP, purchaseOf("iap.vip.lifetime.01"));
        upgrade.restoreView.performClick();
        waitFor(() -> ProUserChecker.isPro(upgrade));
        waitFor(() -> upgrade.findViewById(R.id.v_upgraded).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLifetimePurchaseTurnsTheScreenToItsUpgradedState() throws Exception {
        AppRalviLinActivity upgrade = openFromMeTab();
        BillingClient.setTestPurchases(BillingClient.INAPP, purchaseOf("iap.vip.lifetime.01"));
        RecyclerView options = upgrade.findViewById(R.id.rv_upgrade_options);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(3).itemView.performClick();
        upgrade.purchaseButton.performClick();
        // The licence server refuses the check, but the lifetime licence was saved with the purchase.
        waitFor(() -> upgrade.findViewById(R.id.v_upgraded).getVisibility() == View.VISIBLE);
        assertTrue(ProUserChecker.isPro(upgrade));
        assertEquals(View.GONE, upgrade.claimView.getVisibility());
        assertEquals(upgrade.getString(R.string.dialog_message_license_upgraded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubscriptionThatTheLicenceServerRefusesClosesTheQueryWithAMessage() throws Exception {
        AppRalviLinActivity upgrade = openFromMeTab();
        BillingClient.setTestPurchases(BillingClient.SUBS, purchaseOf("subs.vip.1y.01"));
        List<String> shown = new ArrayList<>();
        upgrade.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                shown.add(f.getTag());
            }
        }, false);
        // The recommended yearly plan: the purchase goes to the licence server, which refuses it.
        upgrade.purchaseButton.performClick();
        String failed = upgrade.getString(R.string.pay_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // The query dialog was shown, and is closed.
        assertTrue(shown.contains("handling_iab_sub_purchase_query"));
        assertEquals(null, upgrade.getSupportFragmentManager().findFragmentByTag("handling_iab_sub_purchase_query"));
        assertFalse(ProUserChecker.isPro(upgrade));
        assertEquals(View.GONE, upgrade.findViewById(R.id.v_upgraded).getVisibility());
    }

    @Test
    public void removeAdsSuggestionOffersTheOneOffSaleOnceAndBothStayUnpaid() throws Exception {
        SuggestRemoveAdsActivity suggest = Robolectric.buildActivity(SuggestRemoveAdsActivity.class).setup().get();
        // The promotion's yearly plan: its trial and price are on the Try button.
        waitFor(() -> suggest.product != null);
        assertTrue(suggest.tryButton.getText().toString(), suggest.tryButton.getText().toString().contains("19.99"));
        suggest.tryButton.performClick();
        // The stand-in store answers: the user cancelled.
        waitFor(() -> events.contains("IAP_Failed"));
        events.clear();
        assertFalse(ProUserChecker.isPro(suggest));
        assertFalse(suggest.isFinishing());

        suggest.findViewById(R.id.iv_close).performClick();
        Intent next = shadowOf(suggest).getNextStartedActivity();
        assertEquals(SuggestOneSaleActivity.class.getName(), next.getComponent().getClassName());
        SuggestOneSaleActivity sale = Robolectric.buildActivity(SuggestOneSaleActivity.class, next).setup().get();
        waitFor(() -> sale.product != null);
        // The one-off plan with its discount (75%) and the price before it.
        assertEquals("-75%", sale.discountTextView.getText().toString());
        assertTrue(sale.priceTextView.getText().toString(), sale.priceTextView.getText().toString().contains("9.99"));
        assertTrue(sale.originalPriceTextView.getText().toString(), sale.originalPriceTextView.getText().toString().contains("39.96"));
        // The loading state is left, so the prices show.
        for (View shown : new View[] {sale.priceTextView, sale.originalPriceTextView, sale.discountTextView}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        assertEquals(View.GONE, sale.loadingPriceView.getVisibility());
        sale.onBackPressed();
        assertFalse(sale.isFinishing());
        sale.tryButton.performClick();
        // The stand-in store answers: the user cancelled.
        waitFor(() -> events.contains("IAP_Failed"));
        events.clear();
        assertFalse(ProUserChecker.isPro(sale));
        sale.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sale.getSupportFragmentManager().findFragmentByTag("ExitOfferDialogFragment"));

        // The sale was shown: closing the suggestion again offers nothing more.
        SuggestRemoveAdsActivity again = Robolectric.buildActivity(SuggestRemoveAdsActivity.class).setup().get();
        again.findViewById(R.id.iv_close).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
