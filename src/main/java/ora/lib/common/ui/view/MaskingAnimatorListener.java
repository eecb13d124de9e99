package ora.lib.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the masking view's rotation: the check mark's fade-in starts with it, and its end
 * is told to the view's listener.
 */
public final class MaskingAnimatorListener extends AnimatorListenerAdapter {
    public final MaskingView maskingView;

    public MaskingAnimatorListener(MaskingView maskingView) {
        this.maskingView = maskingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (maskingView.alphaAnimator != null) {
            maskingView.alphaAnimator.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (maskingView.listener != null) {
            maskingView.listener.onMaskingAnimationEnd();
        }
    }
}
