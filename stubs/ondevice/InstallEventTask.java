// Stand-in for a class of the Facebook SDK (facebook-core), named by the library-internal branches of the
// app's dispatchers: sends the install event for on-device processing; no service, so it only logs.
package ondevice;

import android.content.Context;
import android.util.Log;

public final class InstallEventTask implements Runnable {
    private final String appId;

    public InstallEventTask(Context context, String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        Log.d("OnDeviceProcessing", "Install event not sent for " + appId);
    }
}
