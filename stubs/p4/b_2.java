package p4;

import android.content.Context;
import android.view.View;

import q4.h_2;

import t4.c_2;

/**
 * Stand-in for MPAndroidChart's Chart (R8 name p4.b_2): holds the data d, the highlighted points
 * A and the marker drawn at them.
 */
public abstract class b_2 extends View {
    public r4.i_2 d;
    public c_2[] A;
    public h_2 marker;
    public final q4.c_2 description = new q4.c_2();
    public final q4.e_2 legend = new q4.e_2();
    public final z4.h_2 viewPortHandler = new z4.h_2();
    public boolean touchEnabled = true;
    public int maxVisibleValueCount = 100;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** Highlights the point at the highlight's x, or clears the highlights with null. */
    public void i(c_2 highlight) {
        A = highlight == null ? null : new c_2[]{highlight};
        invalidate();
    }

    public void setLastHighlighted(c_2[] highlights) {
        A = highlights;
    }

    public void setMarker(h_2 marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public q4.c_2 getDescription() {
        return description;
    }

    public q4.e_2 getLegend() {
        return legend;
    }

    public z4.h_2 getViewPortHandler() {
        return viewPortHandler;
    }
}
