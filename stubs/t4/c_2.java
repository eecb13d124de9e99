package t4;

/** Stand-in for MPAndroidChart's Highlight (R8 name t4.c_2): the x value of a marked point. */
public final class c_2 {
    public final float x;
    public final int dataSetIndex;

    public c_2(float x) {
        this(x, 0);
    }

    public c_2(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }
}
