package android.support.v4.media;

/**
 * Stand-in for a shrinker's string outline that a library-internal branch of app.ads.ResultAdapter
 * calls: e joins two strings.
 */
public final class a_2 {
    private a_2() {
    }

    public static String e(String first, String second) {
        return first + second;
    }
}
