package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError: the error a failed load reports. */
public class LoadAdError extends AdError {
    /** The code the SDK gives when no ad could be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error every load of these stand-ins reports: ads are not served here. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad: Google Mobile Ads is a stand-in in this build");
    }
}
