/*
 * A frame layout that inflates the side-message layout into itself and fades in when shown. Clicks
 * on the inflated root and on its close button go to listeners built with this view and a numeric
 * code. setCallback stores a SideMessageListener in a public field.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;

import app.ui.sticky.ClickDispatcher;

public class SideMessageView extends FrameLayout {

    public SideMessageListener callback;

    public SideMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // With attachToRoot true, inflate adds the layout as a child and returns the root, so
        // sideMessageLayout is this frame itself.
        View sideMessageLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_side_message, this, true);
        sideMessageLayout.setOnClickListener(new h0_2(this, 20));
        View closeButton  = sideMessageLayout.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ClickDispatcher(this, 21));
    }

    public void setCallback(SideMessageListener callback) {
        this.callback = callback;
    }

    public final void show() {
        // Returning early when already visible stops a repeat call from restarting the fade at
        // alpha 0.
        if (getVisibility() == VISIBLE) {
            return;
        }
        // Alpha is set to 0 before the view becomes visible, so no fully opaque frame shows before
        // the fade.
        setAlpha(0);
        setVisibility(VISIBLE);
        animate().alpha(1f).start();
    }
    
    public interface SideMessageListener {

    }
}
