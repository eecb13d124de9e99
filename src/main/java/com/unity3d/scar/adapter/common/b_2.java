/*
 * Error type whose domain is reported as GMA; the constructor taking only extra arguments uses
 * SCAR_NOT_PRESENT with no message. The two static factories build an AD_NOT_LOADED_ERROR or a
 * QUERY_NOT_FOUND_ERROR from a load request, formatting the placement into the message and passing
 * the placement, the query metadata and the message on as extra arguments.
 */
package com.unity3d.scar.adapter.common;

import scar.AdLoadRequest;

public final class b_2 extends j_2 {

    public b_2(Object... args) {
        super(c_2.SCAR_NOT_PRESENT, null, args);
    }

    public b_2(c_2 errorCode, String errorMessage, Object... args) {
        super(errorCode, errorMessage, args);
    }

    public static b_2 a(AdLoadRequest adLoadRequest) {
        String errorStr = String.format("Cannot show ad that is not loaded for placement %s", adLoadRequest.placement);
        return new b_2(c_2.AD_NOT_LOADED_ERROR,
                errorStr,
                adLoadRequest.placement, adLoadRequest.queryInfoMetadata, errorStr);
    }

    public static b_2 b(AdLoadRequest adLoadRequest) {
        String errorStr = String.format("Missing queryInfoMetadata for ad %s", adLoadRequest.placement);
        return new b_2(c_2.QUERY_NOT_FOUND_ERROR,
                errorStr,
                adLoadRequest.placement, adLoadRequest.queryInfoMetadata, errorStr);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

}
