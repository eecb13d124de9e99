package tasks;

import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;

/**
 * Runnable dispatcher; kind picks the branch. Kind 1: once a big-files filter popup has closed
 * without a choice, the same popup may open again.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int source;
    public final int kind;

    public DelayedTask(Object target, int source, int kind) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                ScanElviFenActivity activity = (ScanElviFenActivity) target;
                if (activity.lastFilterSource == source) {
                    activity.lastFilterSource = -1;
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
