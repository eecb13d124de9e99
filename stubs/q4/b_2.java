package q4;

/** Stand-in for MPAndroidChart's ComponentBase (R8 name q4.b_2): enabled flag a, text colour e. */
public class b_2 {
    public boolean a = true;
    public int e = 0xFF808080;
}
