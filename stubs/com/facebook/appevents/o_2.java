// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: a settings callback that starts the app-events listener once settings are loaded.
package com.facebook.appevents;

public class o_2 implements com.facebook.internal.p_2.b_2 {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
