package contract;

import adapter.OptionItem;

import java.util.ArrayList;
import java.util.HashSet;

import mvpview.BaseView;

/** The apps tab of the app lock home. */
public interface AppLockAppListView extends BaseView {
    void showLockEnabled(boolean enabled);

    /** Shows the prompt for an option, or hides it for null. */
    void showOption(OptionItem option);

    void showLockStatus(ArrayList apps, HashSet lockedApps);
}
