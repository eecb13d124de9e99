package adcheck;

/**
 * Holds the checker that a screen's ad-ready condition asks.
 */
public final class AdCheckDelegate {
    public final AdChecker checker;

    public AdCheckDelegate(AdChecker checker) {
        this.checker = checker;
    }
}
