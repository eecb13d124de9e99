/*
 * Handles the install-referrer broadcast. It drops null intents and other actions, URL-decodes the
 * "referrer" extra and parses it as a query string. It then reads utm_source, utm_medium and
 * utm_campaign, logs them as one analytics event, and saves a non-empty source in the "main"
 * preferences.
 */
package ora.lib.common.receiver;

import util.MapUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import analytics.Analytics;

import common.Logger;

import java.util.HashMap;

/**
 * Receives intent com.android.vending.INSTALL_REFERRER
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    /**
     * Static logger shared by every receiver instance; it is used only for debug traces of each
     * early return and of the parsed values.
     */
    public static final Logger logger = new Logger("InstallReferrerReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.debug("InstallReferrerReceiver received");
        if (intent == null) {
            logger.debug("intent is null");
            return;
        }

        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            logger.debug("action is not com.android.vending.INSTALL_REFERRER: " + intent.getAction());
            return;
        }

        Uri referrerUri = null;
        String referrer = intent.getStringExtra("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            referrer = Uri.decode(referrer);
            logger.debug("Referrer:" + referrer);
            referrerUri = Uri.parse("http://uri-helper/?" + referrer);
        }

        if (referrerUri != null) {
            String promotionSource = referrerUri.getQueryParameter("utm_source");
            // Empty values are turned into null, so a missing parameter and an empty one reach
            // analytics and the log the same way.
            if (TextUtils.isEmpty(promotionSource)) {
                promotionSource = null;
            }
            String promotionMedium = referrerUri.getQueryParameter("utm_medium");
            if (TextUtils.isEmpty(promotionMedium)) {
                promotionMedium = null;
            }
            String promotionCampaign = referrerUri.getQueryParameter("utm_campaign");
            if (TextUtils.isEmpty(promotionCampaign)) {
                promotionCampaign = null;
            }

            Analytics analytics = Analytics.getInstance();
            // The event is logged whenever a referrer was present, even if all three values ended
            // up null.
            HashMap params = MapUtils.mapOf("utm_source", promotionSource, "utm_medium", promotionMedium);
            params.put("utm_campaign", promotionCampaign);
            analytics.logEvent("report_install_referrer", params);

            logger.debug("promotionSource: " + promotionSource + ", medium: " + promotionMedium + ", campaign: " + promotionCampaign);

            // Only a non-empty source is persisted, overwriting any earlier value; apply() writes
            // it asynchronously.
            if (!TextUtils.isEmpty(promotionSource)) {
                SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putString("promotion_source", promotionSource);
                    editor.apply();
                }
            }
        }
    }
}
