package z4;

/** Stand-in for MPAndroidChart's ViewPortHandler (R8 name z4.h_2): the drawing area in pixels. */
public final class h_2 {
    public float left, top, right, bottom;

    public float width() {
        return right - left;
    }

    public float height() {
        return bottom - top;
    }
}
