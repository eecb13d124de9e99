package z4;

/**
 * Stand-in for MPAndroidChart's Transformer (R8 name z4.f_2): maps a value to a pixel inside the
 * view port, x over [xMin, xMax] and y over [yMin, yMax].
 */
public final class f_2 {
    public final h_2 viewPort;
    public float xMin, xMax = 1, yMin, yMax = 1;

    public f_2(h_2 viewPort) {
        this.viewPort = viewPort;
    }

    public float pixelX(float x) {
        return viewPort.left + (xMax == xMin ? 0 : (x - xMin) / (xMax - xMin)) * viewPort.width();
    }

    public float pixelY(float y) {
        return viewPort.bottom - (yMax == yMin ? 0 : (y - yMin) / (yMax - yMin)) * viewPort.height();
    }
}
