/*
 * Bound service that exposes an account authenticator to the Android account framework. onCreate
 * builds the AccountAuthenticator and onBind hands out its binder, relying on the platform calling
 * onCreate before onBind. Every authenticator method only logs through the shared LOG and returns
 * null, leaving the response callback and account data untouched.
 */
package ora.lib.accountsync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import common.Logger;

public class AccountService extends Service {

    public static final Logger LOG = new Logger("AccountService");
    /**
     * Null until onCreate runs; onBind dereferences it, so creation must come first.
     */
    public AccountAuthenticator authenticator;

    @Override
    public final IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public final void onCreate() {
        LOG.debug("Service created");
        // Passes the service as the Context the authenticator base class requires.
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public final void onDestroy() {
        LOG.debug("Service destroyed");
    }

    public static final class AccountAuthenticator extends AbstractAccountAuthenticator {

        public AccountAuthenticator(Context context) {
            super(context);
        }

        @Override
        public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] features, Bundle options) {
            // Logs the requested account and token types; no account is created and null is
            // returned.
            LOG.debug("addAccount, accountType: " + accountType + ", authTokenType: " + authTokenType);
            return null;
        }

        @Override
        public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            LOG.debug("confirmCredentials");
            return null;
        }

        @Override
        public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            LOG.debug("editProperties");
            return null;
        }

        @Override
        public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            LOG.debug("getAuthToken");
            return null;
        }

        @Override
        public final String getAuthTokenLabel(String authTokenType) {
            // Gives no label text for any token type.
            LOG.debug("getAuthTokenLabel");
            return null;
        }

        @Override
        public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            LOG.debug("hasFeatures");
            return null;
        }

        @Override
        public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            LOG.debug("updateCredentials");
            return null;
        }
    }
}
