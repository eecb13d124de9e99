package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's settings: only the verbose-logging switch. */
public final class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean enabled) {
        this.verboseLogging = enabled;
    }
}
