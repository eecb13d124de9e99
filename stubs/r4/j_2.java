package r4;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import q4.j_2.a_2;

/**
 * Stand-in for MPAndroidChart's LineDataSet (R8 name r4.j_2): its entries and how they are drawn.
 * j draws values, k draws each entry's icon, n visible, u/v highlight lines, B fills under the
 * line with drawable y, J draws circles in the colours D, C circle radius in dp, d the axis side.
 */
public final class j_2 {
    public final List<Entry> entries;
    public final String label;
    public List<Integer> D;
    public boolean J = true;
    public boolean k = true;
    public boolean j = true;
    public boolean n = true;
    public boolean u = true;
    public boolean v = true;
    public boolean B;
    public int C = 4;
    public Drawable y;
    public a_2 d = a_2.LEFT;
    public int color = 0xFF8CEAFF;
    public float lineWidth = z4.g_2.c(1f);

    public j_2(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Line width in dp. */
    public void q0(float width) {
        lineWidth = z4.g_2.c(width);
    }

    /** Line colour. */
    public void l0(int color) {
        this.color = color;
    }

    /** Largest y, or -Float.MAX_VALUE with no entries. */
    public float c() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            max = Math.max(max, entry.y);
        }
        return max;
    }

    /** Smallest y, or Float.MAX_VALUE with no entries. */
    public float i() {
        float min = Float.MAX_VALUE;
        for (Entry entry : entries) {
            min = Math.min(min, entry.y);
        }
        return min;
    }
}
