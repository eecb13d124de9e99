package common;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import logcore.LogCenter;

/**
 * The app's logger. Each instance writes under its own tag through android.util.Log, and drops
 * messages below the level set with setLogLevel (android.util.Log priorities). register gives a
 * class its tag up front; create then uses that tag exactly as given. When the log framework is
 * on and set up, messages go through its writer instead.
 */
public class Logger {

    private static final Map<Class<?>, String> registeredTags = new HashMap<>();

    /** Tag of a logger made without one. */
    public static String tag = "Logger";
    /** Written in front of every Android log tag when set. */
    public static String appTag = "";
    public static boolean debugEnabled;
    public static boolean frameworkEnabled;
    public static int logMode;
    private static int logLevel = Log.VERBOSE;

    public final String name;

    public Logger(String name) {
        this.name = name;
    }

    public static void register(Class<?> cls, String tag) {
        synchronized (registeredTags) {
            registeredTags.put(cls, tag);
        }
    }

    public static Logger create(Class<?> cls) {
        String registered;
        synchronized (registeredTags) {
            registered = registeredTags.get(cls);
        }
        return new Logger(registered != null ? registered : cls.getSimpleName());
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setTag(String defaultTag) {
        tag = defaultTag;
    }

    private static boolean isLoggable(int priority) {
        return priority >= logLevel || (priority == Log.DEBUG && debugEnabled);
    }

    public void debug(String message) {
        write(Log.DEBUG, message, null);
    }

    public void debug(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void d(String message) {
        write(Log.DEBUG, message, null);
    }

    public void d(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void log(String message) {
        write(Log.DEBUG, message, null);
    }

    public void log(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void info(String message) {
        write(Log.INFO, message, null);
    }

    public void info(String message, Throwable t) {
        write(Log.INFO, message, t);
    }

    public void warn(String message) {
        write(Log.WARN, message, null);
    }

    public void warn(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void error(String message) {
        write(Log.ERROR, message, null);
    }

    public void error(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }

    private void write(int priority, String message, Throwable t) {
        if (!isLoggable(priority)) {
            return;
        }
        String instanceTag = name == null || name.isEmpty() ? tag : name;
        if (frameworkEnabled && LogCenter.logger != null) {
            LogCenter.logger.println(priority, instanceTag, message, t);
            return;
        }
        String text = message == null ? "" : message;
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, appTag == null || appTag.isEmpty() ? instanceTag : appTag + "." + instanceTag, text);
    }
}
