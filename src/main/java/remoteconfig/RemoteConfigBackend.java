package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches remote values from Firebase Remote Config into the app's {@link RemoteConfig}. A failed
 * fetch leaves the values already there, so every getter keeps its default.
 */
public final class RemoteConfigBackend {

    private final RemoteConfig config;

    RemoteConfigBackend(RemoteConfig config) {
        this.config = config;
    }

    public void refreshFromServer() {
        FirebaseRemoteConfig firebase = FirebaseRemoteConfig.getInstance();
        firebase.fetchAndActivate().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                RemoteConfig.LOG.warn("refreshFromServer failed", task.getException());
                return;
            }
            config.values.putAll(firebase.getAll());
            RemoteConfig.LOG.info("refreshFromServer done, values: " + config.values.size());
        });
    }
}
