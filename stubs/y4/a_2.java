package y4;

/** Stand-in for MPAndroidChart's AxisRenderer (R8 name y4.a_2): f maps values to pixels. */
public class a_2 {
    public final z4.h_2 viewPort;
    public final z4.f_2 f;

    public a_2(z4.h_2 viewPort, z4.f_2 f) {
        this.viewPort = viewPort;
        this.f = f;
    }
}
