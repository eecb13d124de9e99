// Stand-in for Firebase Remote Config's component registrar, named by a library-internal branch of
// the app's MultiCallback: it builds the remote-config instance from the component container.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigRegistrar {

    public static ba.d_2 a(g8.u_2 key, g8.v_2 container) {
        return new ba.d_2((Context) container.a(Context.class), (a8.c_2) container.a(a8.c_2.class));
    }
}
