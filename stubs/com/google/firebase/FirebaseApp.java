// Stand-in for com.google.firebase.FirebaseApp (firebase-common). No Google services are reachable
// here: initialising records the app context under the default name and nothing else.
package com.google.firebase;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    public final String name;
    public final Context context;
    private boolean deleted;

    private FirebaseApp(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context appContext = context.getApplicationContext();
            defaultApp = new FirebaseApp(appContext != null ? appContext : context, "[DEFAULT]");
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    /** Throws once the app was deleted. */
    public void verify() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** Whether data collection is on by default; no manifest switch is read here. */
    public boolean h() {
        return true;
    }

    public String persistenceKey() {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
