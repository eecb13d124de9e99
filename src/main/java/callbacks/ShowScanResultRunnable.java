package callbacks;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Runnable dispatcher (case, target, flag); case 0 shows the antivirus result, flag = threats were
 * resolved.
 */
public final class ShowScanResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ShowScanResultRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                if (!activity.isFinishing()) {
                    activity.showScanResult(flag);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
