package com.google.ads.mediation.unity;

import java.util.Locale;

/**
 * The app's sort-key helper: a label's key for sorting by name, case and surrounding spaces aside.
 */
public final class b_2 {

    private b_2() {
    }

    public static String q(String label) {
        return label == null ? null : label.trim().toLowerCase(Locale.ROOT);
    }
}
