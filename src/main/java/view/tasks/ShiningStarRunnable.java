/*
 * Restarts the twinkle animation of a ShiningStarView. run ends any animator already set, resets
 * the star paint to full opacity, and starts a fresh, endlessly repeating 1.5-second animator
 * whose updates go to ShiningStarUpdateListener.
 */
package view.tasks;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import ora.lib.notificationclean.ui.view.ShiningStarUpdateListener;
import ora.lib.notificationclean.ui.view.ShiningStarView;

public final class ShiningStarRunnable implements Runnable {
  public final ShiningStarView view;

  public ShiningStarRunnable(ShiningStarView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    ShiningStarView shiningStarView = this.view;
    Animator valueAnimator = shiningStarView.shineAnimator;
    if (valueAnimator != null) {
      // Listeners are removed first so that ending the old animator fires no end callbacks on
      // them.
      valueAnimator.removeAllListeners();
      shiningStarView.shineAnimator.end();
    }

    shiningStarView.starPaint.setAlpha(255);
    // The value climbs from 0 to 255 and falls back each cycle, which is the range setAlpha
    // accepts. With linear timing it reads 127.5 at 375 ms, 255 at 750 ms and 0 again at 1500 ms.
    shiningStarView.shineAnimator = ValueAnimator.ofFloat(0.0F, 255.0F, 0.0F);
    shiningStarView.shineAnimator.setInterpolator(new LinearInterpolator());
    shiningStarView.shineAnimator.setDuration(1500L);
    // -1 is ValueAnimator.INFINITE, so the animator repeats until it is ended, as the next run
    // call does.
    shiningStarView.shineAnimator.setRepeatCount(-1);
    shiningStarView.shineAnimator.addUpdateListener(new ShiningStarUpdateListener(shiningStarView));
    shiningStarView.shineAnimator.start();
  }
}
