package actions;

import engine.InitEngineItem;

import ora.lib.main.ui.activity.InitEngineActivity;

/**
 * Runnable dispatcher: the case number picks the branch and the types that target and arg are
 * cast to.
 */
public final class DispatchAction implements Runnable {
    /** Engine-init screen: how often and how many times the engine readiness is checked. */
    private static final long ENGINE_CHECK_INTERVAL = 500L;
    private static final int ENGINE_CHECK_TIMES = 10;

    public final int type;
    public final Object target;
    public final Object arg;

    public DispatchAction(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 17:
                // Engine-init screen: the engine row waits until the engine is ready, or until
                // the checks are used up.
                ((InitEngineActivity) target).waitForEngineInit((InitEngineItem) arg, ENGINE_CHECK_INTERVAL, ENGINE_CHECK_TIMES);
                return;
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
