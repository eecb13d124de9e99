package ora.lib.junkclean.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.callbacks.AnimationUpdateHandler;

import clean.master.battery.antivirus.ora.R;

import format.FileSizeFormatter;

import ora.lib.common.ui.view.MaskingView;

/**
 * The cleaning animation: the dot ring fills while the size being cleaned shows; at its end
 * (JunkCleanAnimationEndListener) the masking circle covers the view, and once that is over the
 * listener is told.
 */
public class JunkCleaningView extends FrameLayout implements DotProgress.Listener, MaskingView.Listener {
    public interface Listener {
        void onCleaningAnimationEnd();
    }

    public final DotProgress dotProgress;
    public final MaskingView maskingView;
    public final TextView statusTextView;
    public final TextView sizeTextView;
    public Listener listener;

    public JunkCleaningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_junk_cleaning, this);
        dotProgress = findViewById(R.id.dot_progress);
        maskingView = findViewById(R.id.masking_view);
        statusTextView = findViewById(R.id.tv_status);
        sizeTextView = findViewById(R.id.tv_size);
        dotProgress.listener = this;
        maskingView.listener = this;
    }

    public final void startCleaning(long size) {
        sizeTextView.setText(FileSizeFormatter.format(1, size));
        statusTextView.setText(R.string.cleaning);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setDuration(2000L);
        animator.addUpdateListener(new AnimationUpdateHandler(dotProgress, 1));
        animator.addListener(new JunkCleanAnimationEndListener(dotProgress));
        animator.start();
    }

    @Override
    public void onMaskingAnimationEnd() {
        if (listener != null) {
            listener.onCleaningAnimationEnd();
        }
    }
}
