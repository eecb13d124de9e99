package com.inmobi.media;

import java.util.List;

/**
 * Stand-in for an obfuscated InMobi SDK class (an ad's visibility tracker) whose check a
 * dispatcher branch runs. No InMobi ad exists in this build, so nothing is tracked.
 */
public class eo_2 {
    public static void f(eo_2 tracker) {
    }

    /** The tracker's listener: the views that became visible and those that became invisible. */
    public interface c_2 {
        void onVisibilityChanged(List visible, List invisible);
    }
}
