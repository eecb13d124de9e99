package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAd: never handed out, since no MAX ad loads in this build. */
public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    /** The impression's revenue in USD. */
    double getRevenue();
}
