package androidx.constraintlayout.core.state;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.e_2;

import billing.IabHelper;

/**
 * The app's consume listener (not constraintlayout's, despite its package): logs how consuming a
 * purchase token ended.
 */
public final class a_2 implements ConsumeResponseListener {
    public final String token;

    public a_2(String token) {
        this.token = token;
    }

    @Override
    public void onConsumeResponse(e_2 billingResult, String purchaseToken) {
        if (billingResult.a == 0) {
            IabHelper.logger.info("Consumed purchase, token: " + token);
        } else {
            IabHelper.logger.error("Consume purchase failed: " + billingResult.a + ", token: " + token, null);
        }
    }
}
