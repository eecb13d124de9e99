package mainhelper;

import android.app.Application;

import com.adtiny.core.d_2;

import adapters.max.MaxAdapterFactory;
import adcheck.AdShowChecker;
import adcore.AdType;
import adcore.AdUnitIds;
import adcore.AppAdPolicy;
import app.ads.ResultAdapter;
import common.Logger;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigValues;

/**
 * Starts the ads when the application starts: the ad core with the MAX mediation, its unit ids from
 * the ads/ConfigTiny remote config (none is built in, so with no config no ad is requested), and
 * the app's check that keeps ads from pro users and while the ads debug screen disables them.
 */
public final class AdsHelper {
    public static final Logger logger = Logger.create(AdsHelper.class);

    private AdsHelper() {
    }

    public static void startAds(Application application) {
        RemoteConfig config = RemoteConfig.getInstance();
        RemoteConfigValues tiny = config.getConfigValues(config.createKey("ads", "ConfigTiny"), null);
        AdUnitIds unitIds = new AdUnitIds();
        if (tiny != null) {
            unitIds.interstitialAdUnitId = tiny.getString("InterstitialAdUnitId", null);
            unitIds.nativeAdUnitId = tiny.getString("NativeAdUnitId", null);
        }
        AdShowChecker.Condition condition = new ResultAdapter(0);
        d_2 core = d_2.b();
        core.adPolicy = new AppAdPolicy() {
            @Override
            public boolean shouldLoad(AdType type) {
                return condition.shouldShowAd();
            }

            @Override
            public boolean shouldShow(AdType type, String placement) {
                return condition.shouldShowAd();
            }
        };
        logger.debug("Start ads, interstitial unit: " + unitIds.interstitialAdUnitId + ", native unit: " + unitIds.nativeAdUnitId);
        core.init(application, new MaxAdapterFactory(), unitIds);
    }
}
