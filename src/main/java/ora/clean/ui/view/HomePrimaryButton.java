/*
 * Assembles the home screen's round primary button by inflating its layout into this frame and
 * caching the clean icon, center part, used-space text and RingView for later updates. Clicks are
 * taken on the outer button image through a ViewClickListener built with this button and 1. The
 * listener field holds whatever setListener last stored.
 */
package ora.clean.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

public class HomePrimaryButton extends FrameLayout {

    public static final int DEFAULT_STATE = 0;
    public ImageView cleanIcon;
    public View centerPart;
    public TextView usedSpaceText;
    public RingView ringView;
    public ValueAnimator animator;
    public PrimaryButtonListener listener;
    public boolean pressed;
    public int progress;
    public long animationStart;

    public HomePrimaryButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_STATE);

        // Init
        pressed = false;
        progress = 0;

        // Init Views
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this frame as root, inflate attaches the children and returns the frame, so
        // findViewById below searches this button.
        View v = inflater.inflate(R.layout.view_home_primary_button, HomePrimaryButton.this);

        // Cache views
        cleanIcon = v.findViewById(R.id.iv_clean);
        centerPart = v.findViewById(R.id.center_part);
        usedSpaceText = v.findViewById(R.id.tv_used_space);

        // Handle event
        v.findViewById(R.id.iv_primary_button_outer).setOnClickListener(new ViewClickListener(this, 1));

        // Cache views
        ringView = v.findViewById(R.id.ring_view);
    }

    public void setListener(PrimaryButtonListener listener) {
        this.listener = listener;
    }

    public interface PrimaryButtonListener {
    }
}
