// Stand-in for the internals of me.zhanghai.android.fastscroll's FastScroller that two app
// dispatcher branches copy (its layout pass and its touch handling). The served library keeps
// these members private, so the copies read them here; the app's real fast scroller is the served
// one, attached by styling.RecyclerViewStyler.
package fastscroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FastScroller {
    public ViewGroup parentView;
    public Object viewHelper;
    public View trackView;
    public View thumbView;
    public TextView popupView;
    public final Rect paddingRect = new Rect();
    public int trackWidth;
    public int thumbWidth;
    public int thumbHeight;
    public int thumbOffset;
    public int touchSlop;
    public boolean enabled;
    public boolean showing;
    public boolean dragging;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int dragStartOffset;

    public void updateScrollState() {
    }

    /** The track's area inside the parent's padding. */
    public Rect getBounds() {
        return new Rect(paddingRect.left, paddingRect.top, parentView.getWidth() - paddingRect.right,
                parentView.getHeight() - paddingRect.bottom);
    }

    public boolean isInView(View view, float x, float y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    public void moveThumbTo(int offset) {
        thumbOffset = Math.max(0, offset);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void layoutView(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }
}
