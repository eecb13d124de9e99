// Stand-in for an obfuscated class of the Facebook SDK (core), named by a library-internal branch
// of androidx.activity.a_2: a file-lru cache whose f trims it; this stand-in keeps no files.
package com.facebook.internal;

public final class k_2 {
    public int trims;

    public static void f(k_2 cache) {
        cache.trims++;
    }
}
