package policy;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import appdelegate.ApplicationDelegate;
import appdelegate.MainAppDelegate;

import ora.clean.ui.activity.MainActivity;
import ora.lib.application.ApplicationDelegateManager;

/**
 * The app's policy: its main screen and the delegates that run when the main process starts.
 */
public class DefaultPolicy {

    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    public List<ApplicationDelegate> createDelegates(ApplicationDelegateManager manager) {
        List<ApplicationDelegate> delegates = new ArrayList<>();
        delegates.add(new MainAppDelegate(manager));
        return delegates;
    }
}
