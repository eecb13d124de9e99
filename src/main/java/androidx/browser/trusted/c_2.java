package androidx.browser.trusted;

/**
 * The app's API 26 outline run before a notification channel is made, despite the package. The
 * outlined check has no effect left to run.
 */
public final class c_2 {
    private c_2() {
    }

    public static void a() {
    }
}
