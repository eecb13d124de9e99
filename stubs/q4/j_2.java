package q4;

import android.graphics.DashPathEffect;

/** Stand-in for MPAndroidChart's YAxis (R8 name q4.j_2): u is the dash of its lines. */
public final class j_2 extends q4.a_2 {
    public DashPathEffect u;

    /** AxisDependency: the side whose axis a data set is scaled to. */
    public enum a_2 {
        LEFT, RIGHT
    }
}
