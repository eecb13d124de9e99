package tasks;

import java.util.List;

import iab.IabItemInfoSummary;
import iab.IabProduct;
import licenseview.LicenseUpgradeView;

/**
 * Runnable of the app that updates a view on the main thread; the case number picks the branch.
 * Case 5: the upgrade screen leaves its loading state and shows the products whose prices were
 * found.
 */
public final class ViewUpdateTask implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public ViewUpdateTask(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        switch (d) {
            case 5:
                ((LicenseUpgradeView) a).hideLoading();
                ((LicenseUpgradeView) a).showProducts((List<IabProduct>) b, (IabItemInfoSummary) c);
                return;
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
