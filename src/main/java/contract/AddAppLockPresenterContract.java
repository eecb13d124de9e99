package contract;

import java.util.HashSet;

/**
 * The "add apps" presenter: loads the apps and saves the chosen ones. The screen calls
 * loadInstalledApps and applySelectedApps, which are the same two actions.
 */
public interface AddAppLockPresenterContract extends mvp.Presenter {
    void loadApps();

    void applyAppSelection(HashSet lockedAppsSet);

    default void loadInstalledApps() {
        loadApps();
    }

    default void applySelectedApps(HashSet lockedAppsSet) {
        applyAppSelection(lockedAppsSet);
    }
}
