// Stand-in for the platform hook of the com.elvishew:xlog log framework: tells that the framework
// is set up a second time.
package logplatform;

import android.util.Log;

public class Platform {

    public static final Platform current = new Platform();

    public void onReinitialize() {
        Log.w("LogCenter", "Log framework is already initialized, initializing it again");
    }
}
