package remoteconfig;

/**
 * Names one remote config value. The name is the namespace and the key joined by "_", for
 * example "ads_LoadAppOpenAdMinDuration" or "com_AppUpdate".
 */
public final class ConfigKey {

    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
