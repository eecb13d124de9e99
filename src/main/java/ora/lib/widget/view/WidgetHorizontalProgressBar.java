/*
 * ProgressBar subclass that the storage widget inflates off-screen and draws to a bitmap; both
 * overrides only delegate to ProgressBar.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WidgetHorizontalProgressBar extends ProgressBar {


    /**
     * The two-argument constructor is the one layout inflation calls, so the XML layout can create
     * this view.
     */
    public WidgetHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

}
