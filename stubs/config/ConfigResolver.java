// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): resolves perf settings from remote config and the device cache.
package config;

import com.google.firebase.perf.config.RemoteConfigManager;

import perfconfig.DeviceCache;
import perfutil.OptionalValue;

public class ConfigResolver {
    private static ConfigResolver instance;

    public final RemoteConfigManager remoteConfigManager = new RemoteConfigManager();
    public final DeviceCache deviceCacheManager = new DeviceCache();

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }

    public OptionalValue<String> getDeviceCacheString(LogSourceRegistry registry) {
        return new OptionalValue<>(deviceCacheManager.getString(registry.getDeviceCacheKey()));
    }
}
