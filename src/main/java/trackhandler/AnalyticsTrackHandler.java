package trackhandler;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** Hands every tracked event, its parameters as strings, to Firebase Analytics. */
public class AnalyticsTrackHandler implements TrackHandler {

    private final Application application;
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTrackHandler(Application application) {
        this.application = application;
    }

    @Override
    public void init(Application application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.application);
    }

    @Override
    public void sendEvent(String name, Map<String, ?> params) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        firebaseAnalytics.logEvent(name, bundle);
    }
}
