package com.applovin.exoplayer2.g.f;

import java.util.Comparator;

import ora.lib.calvovia.model.ScreenshotImage;

/**
 * Comparator dispatcher: the case number picks the order. Case 4 puts the screenshots newest
 * first by the date they were added.
 */
public final class e_2 implements Comparator<Object> {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 4:
                return Long.compare(((ScreenshotImage) o2).getDateAdded(), ((ScreenshotImage) o1).getDateAdded());
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
