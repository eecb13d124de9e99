package com.unity3d.scar.adapter.common;

/**
 * Where the SCAR adapter's errors go.
 */
public interface d_2 {
    void handleError(j_2 error);
}
