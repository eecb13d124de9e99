package com.inmobi.media;

/**
 * Stand-in for an obfuscated InMobi SDK class whose task a dispatcher branch runs. The InMobi SDK
 * is not in this build and no InMobi ad is ever created, so there is nothing for it to do.
 */
public class cu {
    public static void c(cu owner) {
    }
}
