// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). No config
// backend can be reached here: every fetch fails, so nothing is ever activated and the app keeps
// its local defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote Config backend is not reachable"));
    }

    public Map<String, String> getAll() {
        return Collections.unmodifiableMap(activated);
    }
}
