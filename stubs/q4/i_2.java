package q4;

/** Stand-in for MPAndroidChart's XAxis (R8 name q4.i_2): G is the label position (2 bottom). */
public final class i_2 extends q4.a_2 {
    public int G;
}
