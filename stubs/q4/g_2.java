package q4;

/** Stand-in for MPAndroidChart's LimitLine (R8 name q4.g_2): a line at a value, colour h, width g. */
public final class g_2 {
    public final float limit;
    public int h = 0xFFFF0000;
    public float g = 1f;

    public g_2(float limit) {
        this.limit = limit;
    }
}
