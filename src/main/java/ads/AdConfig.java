package ads;

import common.Logger;

/**
 * Holds the logger of the app's ad timing settings.
 */
public final class AdConfig {
    public static final Logger LOG = Logger.create(AdConfig.class);

    private AdConfig() {
    }
}
