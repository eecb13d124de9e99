// Stand-in for an obfuscated class of the Facebook SDK (in-app purchase logging), named by a
// library-internal branch of the app's ResultAdapter: starts purchase logging; with no billing
// library to watch, it only logs.
package m3;

import android.util.Log;

public final class a_2 implements Runnable {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public void run() {
        Log.d("InAppPurchaseManager", "In-app purchase logging is not available");
    }
}
