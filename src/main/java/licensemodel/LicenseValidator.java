package licensemodel;

/**
 * Licence types: 1 free, 3 pro subscription, 4 pro lifetime (in-app).
 */
public final class LicenseValidator {
    public static final int TYPE_FREE = 1;
    public static final int TYPE_PRO_SUBS = 3;
    public static final int TYPE_PRO_INAPP = 4;

    private LicenseValidator() {
    }

    public static boolean isProLicenseType(int licenseType) {
        return licenseType == TYPE_PRO_SUBS || licenseType == TYPE_PRO_INAPP;
    }
}
