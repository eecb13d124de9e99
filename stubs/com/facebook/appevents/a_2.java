// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: an access-token/app-id pair.
package com.facebook.appevents;

public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String accessToken, String applicationId) {
        this.a = accessToken;
        this.b = applicationId;
    }
}
