package tracker;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Logger;
import trackhandler.TrackHandler;

/**
 * The app's event tracker. The application registers its track handlers at start-up; every event
 * sent here goes to each handler in the event list.
 */
public class EasyTracker {

    public static final Logger logger = Logger.create(EasyTracker.class);

    private static volatile EasyTracker instance;

    public Application application;
    public boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<TrackHandler> initializedHandlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TrackHandler> eventHandlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TrackHandler> propertyHandlers = new CopyOnWriteArrayList<>();

    public static EasyTracker getInstance() {
        if (instance == null) {
            synchronized (EasyTracker.class) {
                if (instance == null) {
                    instance = new EasyTracker();
                }
            }
        }
        return instance;
    }

    public void sendEvent(String name, Map<String, ?> params) {
        for (TrackHandler handler : eventHandlers) {
            handler.sendEvent(name, params);
        }
    }
}
