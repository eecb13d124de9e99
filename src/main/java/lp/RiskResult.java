package lp;

/**
 * Outcome of one Wi-Fi check. code 1 is a risk (message says which); the safe codes name the
 * check that passed: 2 host reachable, 3 trusted certificate, 4 no redirect to plain http, 5
 * WPA2/WPA3 authentication.
 */
public final class RiskResult {
    public final int code;
    public final String message;
    /** 0 when the check passed, 1 when it found a risk. */
    public final int status;

    public RiskResult(int code) {
        this(code, null);
    }

    public RiskResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.status = code == 1 ? 1 : 0;
    }
}
