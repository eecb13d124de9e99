package com.applovin.mediation.adapter.parameters;

/** Stand-in for AppLovin MAX's MaxAdapterResponseParameters (mediation adapter API). */
public interface MaxAdapterResponseParameters {
}
