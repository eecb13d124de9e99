package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for appcompat 1.5's DrawableWrapperCompat, which the fastscroll library's
 * AutoMirrorDrawable extends. The appcompat 1.2.0 in this build has the same wrapper under its
 * older name, DrawableWrapper, so this only gives it the newer name.
 */
public class DrawableWrapperCompat extends DrawableWrapper {

    public DrawableWrapperCompat(Drawable drawable) {
        super(drawable);
    }
}
