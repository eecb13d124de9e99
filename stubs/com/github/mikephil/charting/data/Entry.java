package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for MPAndroidChart's Entry (the library is not served): one point of a line, with an
 * optional icon e drawn at it. placeholder marks the points of a set that only holds the x range.
 */
public class Entry {
    public final boolean placeholder;
    public final float x;
    public final float y;
    public Drawable e;

    public Entry(boolean placeholder, float x, float y) {
        this.placeholder = placeholder;
        this.x = x;
        this.y = y;
    }

    /** The y value. */
    public float c() {
        return y;
    }
}
