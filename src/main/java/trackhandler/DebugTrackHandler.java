package trackhandler;

import android.app.Application;

import java.util.Map;

import common.Logger;

/** Writes every tracked event with its parameters to the log. */
public class DebugTrackHandler implements TrackHandler {

    private static final Logger logger = Logger.create(DebugTrackHandler.class);

    @Override
    public void init(Application application) {
    }

    @Override
    public void sendEvent(String name, Map<String, ?> params) {
        logger.debug("Event: " + name + (params == null ? "" : ", params: " + params));
    }
}
