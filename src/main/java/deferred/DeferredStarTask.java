package deferred;

import ora.lib.common.ui.activity.RateStartsActivity;

/**
 * Posted work: the case number picks the branch. Case 0 hands a star selection back to the rate
 * dialog once the current click has finished.
 */
public final class DeferredStarTask implements Runnable {
    public final Object target;
    public final int value;
    public final int type;

    public DeferredStarTask(Object target, int value, int type) {
        this.target = target;
        this.value = value;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                RateStartsActivity.RateStarsDialogFragment.invokeSuperDismissIfActive((RateStartsActivity.RateStarsDialogFragment) target, value);
                return;
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
