package ora.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ToggleThinkItem;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adapters.max.MaxAdapter;
import adapters.max.MaxInterstitialAdProvider;
import appopen.AppOpenAdManager;

import com.adtiny.core.d_2;

import licensemodel.LicenseInfo;
import licensemodel.LicenseInfoImpl;
import licensing.LicenseManager;
import mainhelper.AdsHelper;

import ora.clean.AppStartTest;
import ora.clean.ui.activity.MainActivity;
import ora.lib.ads.AdsDebugActivity;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.BackToFrontLandingActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import remoteconfig.RemoteConfig;
import toolbox.AppContextHolder;

/**
 * App-wide screens: back-to-front landing, About's version and developer door, privacy policy, ads debug; the
 * ad core that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWideScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void comingBackToTheAppShowsTheLandingWhichClosesWhenNoAdLoads() {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        // The ad core outlives each test's application (a host matter): no outside page is open.
        com.adtiny.core.d_2.b().skipAppOpenAdOnce = false;
        // The app's start registers the ad watcher on the first test's application only.
        if (ApplicationDelegateManager.instance.context != app) {
            AppOpenAdManager.register(app);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        shadowOf(controller.get()).clearNextStartedActivities();
        // The user leaves the app and comes back to it.
        controller.pause().stop();
        controller.start().resume();
        Intent landing = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(landing);
        assertEquals(BackToFrontLandingActivity.class.getName(), landing.getComponent().getClassName());

        // After a launch, a free user waits for an ad (5 s at most); the stand-in loads none.
        assertEquals(1, app.getSharedPreferences("main", 0).getInt("launch_times", 0));
        BackToFrontLandingActivity screen = Robolectric.buildActivity(BackToFrontLandingActivity.class, landing).setup().get();
        screen.onBackPressed();
        idle(3000);
        assertFalse(screen.isFinishing());
        idle(3000);
        assertTrue(screen.isFinishing());

        // With no launch counted yet, it closes after 2 s.
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 0).commit();
        screen = Robolectric.buildActivity(BackToFrontLandingActivity.class).setup().get();
        idle(1500);
        assertFalse(screen.isFinishing());
        idle(1000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void aboutLongPressAsksForTheDoorAnswerAndStaysShut() {
        app.getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", false).commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(about.findViewById(R.id.tv_copy_right).performLongClick());
        idle(100);
        DialogFragment door = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog");
        assertNotNull(door);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) door.getDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensThePrivacyPolicyPage() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TextView text = agreement.findViewById(R.id.tv_agree_to_privacy_policy);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView web = policy.findViewById(R.id.wv_main);
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFailedImageLeavesThePrivacyPolicyOpen() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = policy.findViewById(R.id.wv_main);
        // A subresource request: isForMainFrame (like every boolean) answers false.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        assertFalse(policy.isFinishing());
    }

    @Test
    public void adsDebugSwitchesAreStoredAndShownAgain() {
        AdsDebugActivity debug = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        // Disable Ads, Use Test Ads, Always Show Ads, Toast Info, in that order.
        List<ToggleThinkItem> toggles = toggles(debug.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(4, toggles.size());
        assertFalse(toggles.get(0).toggleButton.isOn());
        toggles.get(0).toggleButton.performClick();
        toggles.get(2).toggleButton.performClick();
        SharedPreferences config = app.getSharedPreferences("ad_config", 0);
        assertTrue(config.getBoolean("is_ads_disabled", false));
        assertTrue(config.getBoolean("is_always_show_ads_enabled", false));

        AdsDebugActivity again = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        assertTrue(toggles(again.getWindow().getDecorView(), new ArrayList<>()).get(0).toggleButton.isOn());
    }

    @Test
    public void theAppStartsTheMaxAdCoreWhoseProvidersRequestAdsFromTheSdk() {
        // The app's start set the MAX mediation up, and the ads debug screen names it.
        assertTrue(d_2.b().c instanceof MaxAdapter);
        AdsDebugActivity debug = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        AppStartTest.texts(debug.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("Max"));

        // With unit ids in the AdTiny config, the providers ask the SDK stand-in, which fills none.
        MaxAdapter max = startAdsWithUnitIds();
        MaxInterstitialAdProvider interstitial = (MaxInterstitialAdProvider) max.getInterstitialAdProvider();
        assertNotNull(interstitial.interstitialAd);
        assertEquals(1, interstitial.retryHelper.retriedTimes);
        assertNotNull(max.nativeProvider.nativeAdLoader);
        assertEquals(1, max.nativeProvider.retryHelper.retriedTimes);
        assertFalse(d_2.b().c());
    }

    @Test
    public void disabledAdsOrAProUserGetNoAdRequest() {
        // The ads debug screen's Disable Ads switch.
        AdsDebugActivity debug = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        toggles(debug.getWindow().getDecorView(), new ArrayList<>()).get(0).toggleButton.performClick();
        assertNoAdRequested(startAdsWithUnitIds());

        // A pro licence in the app's licence store.
        app.getSharedPreferences("ad_config", 0).edit().putBoolean("is_ads_disabled", false).commit();
        LicenseInfo pro = new LicenseInfoImpl();
        pro.licenseType = 4;
        pro.licenseStatus = 1;
        LicenseManager.getInstance(app).saveLicenseInfo(pro);
        try {
            assertNoAdRequested(startAdsWithUnitIds());
        } finally {
            LicenseManager.getInstance(app).context.getSharedPreferences("license", 0).edit().clear().commit();
        }
    }

    /** Starts ads as the app does, with unit ids in the remote config, and lets the SDK start. */
    private MaxAdapter startAdsWithUnitIds() {
        ShadowChoreographer.setPaused(true);
        // The ad core and the app context outlive each test's application (a host matter).
        AppContextHolder.appContext = app;
        RemoteConfig.getInstance().values.put("ads_ConfigTiny", "{\"InterstitialAdUnitId\":\"unit-i\",\"NativeAdUnitId\":\"unit-n\"}");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AdsHelper.startAds(app);
            idle(1000);
            idle(100);
        } finally {
            RemoteConfig.getInstance().values.remove("ads_ConfigTiny");
        }
        return (MaxAdapter) d_2.b().c;
    }

    private static void assertNoAdRequested(MaxAdapter max) {
        assertNull(((MaxInterstitialAdProvider) max.getInterstitialAdProvider()).interstitialAd);
        assertNull(max.nativeProvider.nativeAdLoader);
    }

    private static List<ToggleThinkItem> toggles(View view, List<ToggleThinkItem> out) {
        if (view instanceof ToggleThinkItem) {
            out.add((ToggleThinkItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toggles(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
