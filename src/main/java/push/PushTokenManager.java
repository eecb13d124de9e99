package push;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import app.ads.DispatchListener;
import common.Logger;

/**
 * The push token's state. Topic changes made before the token request has completed are queued
 * and sent once it has (CallbackDispatcher's onComplete).
 */
public final class PushTokenManager {

    public static final Logger LOG = Logger.create(PushTokenManager.class);

    public boolean tokenReady;
    public final List<String> pendingSubscribes = new ArrayList<>();
    public final List<String> pendingUnsubscribes = new ArrayList<>();

    public void onTokenReady() {
        LOG.debug("onTokenReady");
    }

    public static void subscribeTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new DispatchListener(topic, 0));
    }

    public void unsubscribeTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
