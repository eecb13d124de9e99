package licensing;

import android.content.Context;

import common.Logger;
import license.BasicLicense;
import licensemodel.LicenseInfo;
import licensemodel.LicenseValidator;

/**
 * The shared licence controller of the main screen: sets up the local licence and, off the main
 * thread, asks the licence server about a stored subscription (com.applovin.exoplayer2.m.q_2
 * case 16 keeps or expires it).
 */
public final class LicenseController {
    public static final Logger LOG = Logger.create(LicenseController.class);
    public static final Logger logger = LOG;

    public final Context context;
    public final LicenseManager licenseManager;
    public final LicenseManager repository;
    public final LicenseHelper helper;
    public final LicenseChecker licenseChecker = new LicenseChecker();

    public LicenseController(Context context) {
        this.context = context.getApplicationContext();
        this.licenseManager = LicenseManager.getInstance(this.context);
        this.repository = licenseManager;
        this.helper = LicenseHelper.getInstance(this.context);
    }

    /** Runs off the main thread (androidx.appcompat.widget.j_2 case 10). */
    public void checkLicense() {
        LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
        if (licenseInfo == null || licenseInfo.licenseType != LicenseValidator.TYPE_PRO_SUBS
                || licenseInfo.productId == null || licenseInfo.purchaseToken == null) {
            LOG.info("No subscription license to refresh");
            return;
        }
        new com.applovin.exoplayer2.m.q_2(16, new LicenseRefresher(this), licenseInfo).run();
    }

    public final class LicenseChecker {
        /** Gives a first start the free licence, so the stored licence always has a type. */
        public void init() {
            if (licenseManager.getLicenseInfo() == null) {
                BasicLicense license = new BasicLicense();
                license.licenseType = LicenseValidator.TYPE_FREE;
                license.licenseStatus = 1;
                licenseManager.saveLicenseInfo(license);
            }
        }
    }
}
