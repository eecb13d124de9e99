package com.welvelix.common.ui.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * A dialog that can be closed from its host activity at any time, also after the host's state is
 * saved.
 */
public interface DismissableDialog {
    void dismissSafely(FragmentActivity activity);
}
