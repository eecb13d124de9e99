package adcheck;

import com.adtiny.core.d_2;

/**
 * Whether an ad is ready to show at a placement: an interstitial is loaded and the policy allows
 * the placement.
 */
public class AdChecker {

    public interface Condition {
        boolean isAdReady(String placement);
    }

    public boolean isAdReady(String placement) {
        return d_2.b().c() && d_2.b().g(placement);
    }
}
