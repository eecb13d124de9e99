/*
 * Abstract base for implementations of f_2 that holds a concurrent map and the d_2 given at
 * construction; c and a start out null.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import scar.AdConfig;
import scarads.AdHandler;

public abstract class i_2 implements f_2 {
    public final ConcurrentHashMap b = new ConcurrentHashMap();
    public final d_2 d;
    public AdConfig c;
    public AdHandler a;

    public i_2(d_2 d) {
        this.d = d;
    }
}
