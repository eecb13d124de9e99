package q4;

/** Stand-in for MPAndroidChart's Description (R8 name q4.c_2); the stand-in chart draws none. */
public final class c_2 extends b_2 {
}
