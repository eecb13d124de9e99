// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: an access token; none exists without a login.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }
}
