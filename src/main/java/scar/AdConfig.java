package scar;

/**
 * The SCAR adapter's configuration: whether it runs in test mode.
 */
public final class AdConfig {
    public boolean testMode;
}
