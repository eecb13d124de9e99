package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's configuration. With no AppLovin server to ask, whether the GDPR
 * consent dialog applies is unknown.
 */
public final class AppLovinSdkConfiguration {
    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }

    public enum ConsentDialogState {
        UNKNOWN, APPLIES, DOES_NOT_APPLY
    }
}
