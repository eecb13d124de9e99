package push;

import common.Logger;

/** Reads the push token; a failed read is logged by ActionDispatcher and reported here. */
public final class TokenHelper {

    public static final Logger LOG = Logger.create(TokenHelper.class);

    public void onGetTokenFailed() {
        LOG.warn("No push token");
    }
}
