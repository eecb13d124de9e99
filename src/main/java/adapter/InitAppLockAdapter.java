package adapter;

import android.content.Context;

import applist.BaseAppListAdapter;

/**
 * The app list of the first-run app lock setup.
 */
public final class InitAppLockAdapter extends BaseAppListAdapter {
    public InitAppLockAdapter(Context context) {
        super(context);
    }
}
