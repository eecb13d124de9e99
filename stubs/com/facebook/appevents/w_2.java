// Stand-in for an obfuscated class of the Facebook SDK (facebook-core app events), named by the
// library-internal branches of the app's dispatchers: the user-data store (d = initialised, a = its initialiser, c = its preferences).
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import sdkcore.SdkEnvironment;

public final class w_2 {
    public static final w_2 a = new w_2();
    public static final AtomicBoolean d = new AtomicBoolean(false);
    public static SharedPreferences c;

    private w_2() {
    }

    public synchronized void b() {
        if (d.get()) {
            return;
        }
        Context context = SdkEnvironment.getApplicationContext();
        if (context != null) {
            c = context.getSharedPreferences("com.facebook.appevents.UserDataStore.userData", 0);
            d.set(true);
        }
    }
}
