package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxError: the code and message of a failed load. */
public interface MaxError {
    int getCode();

    String getMessage();
}
