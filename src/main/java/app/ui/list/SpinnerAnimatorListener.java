/*
 * Keeps a row's progress image spinning. Each time a rotation ends, it starts another one-second
 * linear 360-degree turn on the same view, which calls this listener again. InitEngineAdapter
 * stops the loop by clearing the listener before cancelling.
 */
package app.ui.list;

import android.animation.Animator;
import android.view.animation.LinearInterpolator;

/** Drives the progress spinner by restarting a one-second linear rotation after each spin. */
public final class SpinnerAnimatorListener implements Animator.AnimatorListener {
  public final InitEngineAdapter.InitEngineViewHolder holder;

  public SpinnerAnimatorListener(InitEngineAdapter.InitEngineViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // rotationBy is relative to the current angle, so each turn continues from where the last one
    // ended.
    holder.progress.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
  }

  @Override
  public void onAnimationRepeat(Animator animationX) {
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }
}
