package com.inmobi.media;

/** Stand-in for an obfuscated InMobi SDK callback interface: told when a task is finished. */
public interface y_2 {
    void finish();
}
