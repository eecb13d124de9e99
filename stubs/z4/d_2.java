package z4;

/** Stand-in for MPAndroidChart's MPPointF (R8 name z4.d_2): a point, x in d and y in e. */
public final class d_2 {
    public float d;
    public float e;

    public d_2(float d, float e) {
        this.d = d;
        this.e = e;
    }
}
