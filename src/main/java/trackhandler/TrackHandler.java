package trackhandler;

import android.app.Application;

import java.util.Map;

/** Receives the events of the app's tracker (tracker.EasyTracker). */
public interface TrackHandler {

    void init(Application application);

    void sendEvent(String name, Map<String, ?> params);
}
