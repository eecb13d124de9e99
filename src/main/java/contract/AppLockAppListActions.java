package contract;

import adapter.OptionItem;

import java.util.HashSet;

/** What the apps tab asks of its presenter. */
public interface AppLockAppListActions {
    void handleDialogResult(OptionItem dialogResult);

    void loadApps();

    void applyAppSelection(HashSet lockedAppsSet);
}
