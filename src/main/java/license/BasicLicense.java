package license;

import licensemodel.LicenseInfo;

/**
 * The free licence that replaces an expired subscription.
 */
public class BasicLicense extends LicenseInfo {
}
