package tasks;

import engine.InitEngineItem;

import ora.lib.main.ui.activity.InitEngineActivity;

/**
 * Runnable dispatcher: the case number picks the branch and the types that target and arg are
 * cast to.
 */
public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public DispatchTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 11: {
                // Engine-init screen: the storage row (position 4) has loaded.
                InitEngineActivity activity = (InitEngineActivity) target;
                ((InitEngineItem) arg).loading = false;
                activity.adapter.notifyItemChanged(4);
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
