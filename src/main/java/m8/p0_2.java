package m8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.BillingManager;

/**
 * Runnable of the app (not Firebase's, despite its package): case 4 fetches the billing account
 * id off the main thread and hands it to a BillingManager.Listener on the main thread
 * (com.applovin.exoplayer2.b.d0_2 case 9).
 */
public final class p0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public p0_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (d) {
            case 4: {
                BillingManager.getInstance();
                String accountId = BillingManager.getClientId((Context) b);
                new Handler(Looper.getMainLooper()).post(
                        new com.applovin.exoplayer2.b.d0_2(9, (BillingManager.Listener) c, accountId));
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
