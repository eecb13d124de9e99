/*
 * Holds two unrelated callbacks, and which one works depends on the constructor that filled owner,
 * payload and key. Built for an AdMob interstitial, onPaidEvent forwards each paid value, with the
 * ad unit, response info and placement, to AdRevenueReporter. Built for Firebase Messaging with a
 * cached token, then() stores the newly fetched token under a key-specific preference entry and,
 * when it differs from the cached one, broadcasts it for the default app. Each method casts the
 * fields to the types its own constructor set, so calling the other method throws
 * ClassCastException.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import adcore.AdType;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;
import messaging.AppVersionInfo;
import messaging.TokenBroadcaster;

public final class PaidEventAndTokenHandler implements OnPaidEventListener, SuccessContinuation {
    /**
     * owner is the provider or FirebaseMessaging, payload the ad or cached token, and key the
     * placement or token key, depending on the constructor.
     */
    public final Object owner;
    public final Object payload;
    public final String key;

    public PaidEventAndTokenHandler(AdmobInterstitialAdProvider owner, InterstitialAd ad, String adKey) {
        this.owner = owner;
        this.payload = ad;
        this.key = adKey;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        AdRevenueReporter.report(((AdmobInterstitialAdProvider) this.owner).appContext, AdType.Interstitial, ((InterstitialAd) this.payload).getAdUnitId(), ((InterstitialAd) this.payload).getResponseInfo(), value, this.key, ((AdmobInterstitialAdProvider) this.owner).adConfig);
    }

    @Override
    public final Task then(Object token) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
        String key = this.key;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.payload;
        String newToken = (String) token;
        Context context = messaging.d;
        com.google.firebase.messaging.a_2 store;
        // The token store is created lazily and shared by all instances
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.o == null) {
                FirebaseMessaging.o = new com.google.firebase.messaging.a_2(context);
            }
            store = FirebaseMessaging.o;
        }
        FirebaseApp app = messaging.a;
        app.verify();
        // The default app uses an empty prefix, while other apps use their persistence key, so
        // tokens stored for different apps stay apart.
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.persistenceKey();
        AppVersionInfo versionInfo = messaging.l;
        String appVersion;
        synchronized (versionInfo) {
            if (versionInfo.versionName == null) {
                versionInfo.load();
            }
            appVersion = versionInfo.versionName;
        }
        // The write happens under the store's lock. A null encoding skips the write, but the token
        // is still returned, and commit() writes synchronously.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), newToken, appVersion);
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                // For the default app and key K, for example, the entry name is "|T|K|*".
                editor.putString(subtype + "|T|" + key + "|*", encoded);
                editor.commit();
            }
        }
        // Announce the token only when it differs from the cached one
        if (cachedToken == null || !newToken.equals(cachedToken.a)) {
            FirebaseApp defaultApp = messaging.a;
            defaultApp.verify();
            // Only the default app sends the NEW_TOKEN broadcast; for other apps a changed token
            // is stored but not announced.
            if ("[DEFAULT]".equals(defaultApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.verify();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", newToken);
                new TokenBroadcaster(messaging.d).send(intent);
            }
        }
        // Returns a completed task holding the new token whether or not it was stored or
        // broadcast.
        return Tasks.forResult(newToken);
    }

    public PaidEventAndTokenHandler(FirebaseMessaging messaging, String key2, com.google.firebase.messaging.a_2.a_3 cachedToken) {
        this.owner = messaging;
        this.key = key2;
        this.payload = cachedToken;
    }
}
