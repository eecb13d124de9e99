package mainhelper;

import common.Logger;

/**
 * Holder of the ads log, made when the application starts.
 */
public final class AdsHelper {
    public static final Logger logger = Logger.create(AdsHelper.class);

    private AdsHelper() {
    }
}
