// Stand-in for AdTiny 1.2.0's ad policy (com.adtiny.core): whether an ad type may load and a
// placement may show. This one allows all; the app may set its own on AdsManager.adPolicy.
package adcore;

public class AppAdPolicy {
    public boolean shouldLoad(AdType type) {
        return true;
    }

    public boolean shouldShow(AdType type, String placement) {
        return true;
    }
}
