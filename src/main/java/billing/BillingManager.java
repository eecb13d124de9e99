package billing;

import android.content.Context;

import java.util.UUID;

import common.CacheManager;

/**
 * The account the app buys under: an id made for this install, handed to Play with each purchase
 * and to the licence server with each check.
 */
public final class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();
    private static final CacheManager config = new CacheManager("billing");

    public interface Listener {
        void onResult(String accountId);
    }

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public static synchronized String getClientId(Context context) {
        String clientId = config.getString(context, "client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            config.setString(context, "client_id", clientId);
        }
        return clientId;
    }
}
