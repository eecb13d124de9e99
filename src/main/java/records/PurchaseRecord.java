package records;

/**
 * A stored purchase order (type 2 subscription, 3 in-app... as OrderReportTask reports it).
 */
public final class PurchaseRecord {
    public final int type;
    public String productItemId;
    public String orderId;
    public String paymentId;

    public PurchaseRecord(int type) {
        this.type = type;
    }
}
