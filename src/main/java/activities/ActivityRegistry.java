package activities;

import java.util.HashSet;
import java.util.Set;

import base.BaseActivity;

/**
 * The app's live screens: each BaseActivity adds itself when created and removes itself when
 * destroyed, so app-wide changes such as the language can reach all of them.
 */
public final class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public final Set<BaseActivity> activities = new HashSet<>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }
}
