package core;

/**
 * Settings of the app lock that are fixed in the app.
 */
public final class AppLockConfig {
    /** The key the security answer is encrypted with in the "app_lock" preferences. */
    public static final String answerKey = "app_lock_security_answer";

    private AppLockConfig() {
    }
}
