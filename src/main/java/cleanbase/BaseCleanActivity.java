package cleanbase;

import androidx.annotation.Nullable;

import commonui.BaseMainActivity;

/**
 * Storage screen base in the form the screenshot cleaner uses: requestPermissionsIfNeeded runs
 * onBeforeStart, then the storage check of BaseMainActivity.
 */
public abstract class BaseCleanActivity<P> extends BaseMainActivity<P> {

    /** Native-ad scene of the screen, or null. */
    @Nullable
    public String getSceneTag() {
        return null;
    }

    public void onBeforeStart() {
    }

    public final void requestPermissionsIfNeeded() {
        onBeforeStart();
        checkPermissions();
    }
}
