package appinfo;

/**
 * The app's fixed settings that the delegate manager hands on. No licence key is built in: the
 * licence check then has none to verify a purchase with, and stays in force.
 */
public final class AppConfig {
    public String iabLicenseKey;
}
