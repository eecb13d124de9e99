package update;

import android.content.Context;

/**
 * The app as the update check sees it: the context whose installed version is compared with the
 * latest one.
 */
public final class UpdateHost {
    public final Context context;

    public UpdateHost(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * What the update controller is set up with.
     */
    public static final class Callback {
        public final UpdateHost host;

        public Callback(UpdateHost host) {
            this.host = host;
        }
    }
}
