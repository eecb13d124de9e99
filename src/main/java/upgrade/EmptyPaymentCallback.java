/*
 * Implements LicenseHelper.PaymentListener with an empty body, adding no behaviour.
 */
package upgrade;

import licensing.LicenseHelper;

public final class EmptyPaymentCallback implements LicenseHelper.PaymentListener {
}
