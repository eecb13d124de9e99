package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (the library is not served): the label text of an
 * axis value.
 */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
