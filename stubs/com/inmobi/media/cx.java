package com.inmobi.media;

/**
 * Stand-in for an obfuscated InMobi SDK class whose finish step a dispatcher runs. No InMobi ad
 * exists in this build, so there is nothing to finish.
 */
public class cx {
    public static void a(cx owner) {
    }
}
