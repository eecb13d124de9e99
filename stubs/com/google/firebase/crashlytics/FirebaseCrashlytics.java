// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). No crash backend
// can be reached here: a recorded exception is written to the log and nothing is kept.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d(TAG, "Crashlytics collection enabled: " + enabled);
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w(TAG, "Recorded exception (collection " + (collectionEnabled ? "on" : "off") + ")", throwable);
    }
}
