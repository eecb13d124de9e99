// Stand-in for a class of the Facebook SDK (facebook-login), named by the library-internal branches of the
// app's dispatchers: the custom-tab login handler; with no login server its result is logged.
package com.facebook.login;

import android.os.Bundle;
import android.util.Log;

import sdkcore.InstallPublishException;

public class CustomTabLoginMethodHandler {
    /** Checks the values the login page returned. */
    public void k(Bundle values, LoginClient.Request request) {
        if (values == null || !values.containsKey("access_token")) {
            throw new InstallPublishException("Login result has no access token");
        }
    }

    /** Completes the login with values or an error. */
    public void p(LoginClient.Request request, Bundle values, Exception error) {
        Log.d("CustomTabLoginMethodHandler", error == null ? "Login completed" : "Login failed: " + error.getMessage());
    }
}
