package q4;

/** Stand-in for MPAndroidChart's Legend (R8 name q4.e_2); the stand-in chart draws none. */
public final class e_2 extends b_2 {
}
