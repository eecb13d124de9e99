package callbacks;

import android.content.Context;
import android.widget.Toast;

/**
 * Runnable dispatcher: kind picks the branch and the types of target and extra.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                // Network traffic: over the app's settings page, tell how to stop it.
                Toast.makeText(((Context) target).getApplicationContext(), (String) extra, Toast.LENGTH_LONG).show();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
