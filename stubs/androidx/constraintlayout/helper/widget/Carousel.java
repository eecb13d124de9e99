// Stand-in for ConstraintLayout 2.x's Carousel (constraintlayout stays out of the build: its
// resources fail in Debian's aapt). Only the dispatcher branch androidx.constraintlayout.helper
// .widget.a_2 case 0, a copy of one of Carousel's own callbacks that nothing in the app starts,
// names it.
package androidx.constraintlayout.helper.widget;

public class Carousel {

    public static void a(Carousel carousel) {
    }
}
