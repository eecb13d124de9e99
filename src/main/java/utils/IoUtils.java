package utils;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import common.Logger;
import remoteconfig.ConfigKey;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigValues;

/**
 * Closing streams without a checked exception, and the keys of this app's remote config values.
 */
public final class IoUtils {

    public static final Logger logger = Logger.create(IoUtils.class);

    private IoUtils() {
    }

    /** Closes the stream if there is one; a failure to close is logged and otherwise ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            logger.error("Fail to close " + closeable, e);
        }
    }

    /** The key of one of this app's own remote config values, in the "app" namespace. */
    public static ConfigKey getConfigKey(Context context, String name) {
        return RemoteConfig.getInstance().createKey("app", name);
    }

    /** The remote config values of the daily report, or null when none are set. */
    public static RemoteConfigValues getRemoteConfig() {
        return RemoteConfig.getInstance().getConfigValues(new ConfigKey("com_DR"), null);
    }
}
