package licensing;

import java.io.IOException;

import api.ApiException;

/**
 * Reports a purchase order (type 2 subscription, 3 in-app) to the licence server; once it is
 * taken the purchase counts as tracked.
 */
public final class OrderReportTask implements Runnable {
    public final LicenseHelper helper;
    public final int orderType;
    public final String orderId;
    public final String purchaseToken;
    public final String userId;
    public final LicenseHelper.PaymentListener listener;

    public OrderReportTask(LicenseHelper helper, int orderType, String orderId, String purchaseToken, String userId,
                           LicenseHelper.PaymentListener listener) {
        this.helper = helper;
        this.orderType = orderType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            helper.api.reportOrder(orderType, orderId, purchaseToken, userId);
            helper.configProxy.setBoolean(helper.appContext, "is_user_purchase_tracked", true);
        } catch (IOException | ApiException e) {
            LicenseHelper.logger.error("Failed to report the order " + orderId, e);
        }
    }
}
