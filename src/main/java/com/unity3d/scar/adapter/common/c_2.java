package com.unity3d.scar.adapter.common;

/**
 * Error codes of the SCAR adapter.
 */
public enum c_2 {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR,
    INTERNAL_LOAD_ERROR
}
