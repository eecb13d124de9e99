package licensemodel;

/**
 * A licence granted on this device from a purchase (the in-app lifetime licence).
 */
public class LicenseInfoImpl extends LicenseInfo {
}
