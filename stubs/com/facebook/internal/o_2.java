// Stand-in for an obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the fetched app settings (b = session timeout in s, j = SDK update message).
package com.facebook.internal;

public class o_2 {
    public final int b;
    public final String j;

    public o_2(int sessionTimeoutInSeconds, String sdkUpdateMessage) {
        this.b = sessionTimeoutInSeconds;
        this.j = sdkUpdateMessage;
    }
}
