package com.inmobi.media;

import java.util.List;

/**
 * Stand-in for an obfuscated InMobi SDK class that receives visibility changes. No InMobi ad
 * exists in this build, so there is nothing to update.
 */
public class ef_2 {
    public static void a(ef_2 owner, List visible, List invisible) {
    }
}
